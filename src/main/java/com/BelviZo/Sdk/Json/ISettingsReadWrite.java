package com.BelviZo.Sdk.Json;

import java.util.List;
import java.util.Map;

/**
 * Interface providing methods to read and write settings.
 */
public interface ISettingsReadWrite {

    /**
     * Retrieves the current value of a specified setting.
     *
     * @param varName The name of the variable to retrieve the value for.
     * @return The current value of the specified variable.
     */
    String GetValue(String varName);

    /**
     * Sets the value of a specified setting.
     *
     * @param varName  The name of the variable to set.
     * @param varValue The new value to be assigned to the variable.
     * @return true if the value was set successfully, false otherwise.
     */
    boolean SetValue(String varName, String varValue);

    /**
     * Retrieves the values of multiple specified settings.
     *
     * @param varNames A list of variable names whose values are to be retrieved.
     * @return A map containing the variable names as keys and their current values as strings.
     */
    Map<String, String> GetValues(List<String> varNames);

    /**
     * Sets the values of multiple specified settings.
     *
     * @param keyValuesToSet A map containing variable names as keys and their new values as strings.
     * @return true if all the values were set successfully, false otherwise.
     */
    boolean SetValues(Map<String, String> keyValuesToSet);

    /**
     * Retrieves the properties of a specified setting.
     *
     * @param varName The name of the variable to retrieve the properties for.
     * @return A Setting object containing the properties of the specified variable.
     */
    Setting GetProperties(String varName);

    /**
     * Retrieves the properties of multiple specified settings.
     *
     * @param varNames A list of variable names whose properties are to be retrieved.
     * @return A map containing the variable names as keys and their corresponding Setting objects as values.
     */
    Map<String, Setting> GetProperties(List<String> varNames);

    /**
     * Retrieves all properties for all managed settings.
     *
     * @return A map containing all variable names as keys and their corresponding Setting objects as values.
     */
    Map<String, Setting> GetAllProperties();

    /**
     * Retrieves the current values of all managed settings.
     *
     * @return A map containing all variable names as keys and their current values as strings.
     */
    Map<String, String> GetAllValues();
}
