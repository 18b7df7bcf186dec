/*
 * Turns a printer configuration JSON object into five public fields by looking up each key, and
 * writes those fields back out as JSON from toString in a fixed key order.
 */
package com.BelviZo.Sdk.Settings;

import com.BelviZo.Sdk.Json.JsonStringTokenizer;

/**
 * Represents a Printer configuration and its JSON form.
 */
public class Config
{
    //Constant Config document keys
    private static final String MODEL = "Model";
    private static final String PROGRAM_FILE = "Program Part";
    private static final String CFG_NUM = "Number";
    private static final String CFG_NAME = "Name";
    private static final String CFG_DATA = "Data";

    //Individual configuration elements of a Config object
    public int Number;
    public String Model;
    public String Name;
    public String ProgramFile;
    public String Data;

    public Config(String cfgContent)
    {
        Model = JsonStringTokenizer.GetKeyValue(MODEL, cfgContent);
        Name = JsonStringTokenizer.GetKeyValue(CFG_NAME, cfgContent);
        // Integer.parseInt throws NumberFormatException when the Number key is missing or not an
        // integer, so construction fails rather than defaulting.
        Number = Integer.parseInt(JsonStringTokenizer.GetKeyValue(CFG_NUM, cfgContent));
        ProgramFile = JsonStringTokenizer.GetKeyValue(PROGRAM_FILE, cfgContent);
        Data = JsonStringTokenizer.GetKeyValue(CFG_DATA, cfgContent);
    }

    @Override
    public String toString()
    {
        // Number goes in unquoted through %d and Data goes in as raw text with no quotes, so Data
        // must already be valid JSON, such as an object.
        String jsonContent = String.format("{\n" +
                        "\t\"%s\":\t\"%s\",\n" +
                        "\t\"%s\":\t\"%s\",\n" +
                        "\t\"%s\":\t%d,\n" +
                        "\t\"%s\":\t\"%s\",\n" +
                        "\t\"%s\":\t%s\n}",
                MODEL, Model,
                PROGRAM_FILE, ProgramFile,
                CFG_NUM, Number,
                CFG_NAME, Name,
                CFG_DATA, Data);
        return jsonContent;
    }

    public String ToString()
    {
        return this.toString();
    }

}
