package com.BelviZo.Sdk.Settings;

import com.BelviZo.Sdk.Comm.IComm;
import com.BelviZo.Sdk.Json.JsonComm;
import com.BelviZo.Sdk.Json.JsonCommController;
import com.BelviZo.Sdk.Json.JsonStringBuilder;
import com.BelviZo.Sdk.Json.JsonStringTokenizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Used for accessing and changing a Printer's configurations.
 * Concrete implementation of the {@link IConfigs} interface.
 */
public class Configs
        implements IConfigs, AutoCloseable
{
    private static final String CMD_READ = "Cfg.Upload";
    private static final String CMD_WRITE = "Cfg.Download";
    private static final int CFG_INDEX_FACTORY = 0;
    private static final int CFG_INDEX_MAX = 8;

    private IComm _PtrComm;
    private JsonComm _MgmtComm;

    //Need to know if SDK manages the Comm object for cleanup
    private boolean _sdkManagedComm = false;
    private String _managedDescriptor = "";

    /**
     * Gets a list of all the configurations stored on the Printer.
     * Each configuration is read using the {@link #GetConfig(int)} method.
     *
     * @return A list of {@link Config} objects from the Printer.
     *         or an empty list if the retrieval of config's failed.
     *
     * @see IConfigs#GetAllConfig()
     */
    @Override
    public List<Config> GetAllConfig()
    {
        List<Config> cfgList = new ArrayList<>();
        // Inclusive range 0 to 8 makes nine requests, each waiting up to 3000 ms. Failed reads are
        // skipped, so a list position need not match the config Number.
        for (int i = CFG_INDEX_FACTORY; i <= CFG_INDEX_MAX; i++)
        {
            Config cfgRead = this.GetConfig(i);
            if (cfgRead != null)
            {
                cfgList.add(cfgRead);
            }
        }
        return cfgList;
    }

    /**
     * Read the configuration as indicated by the passed configuration number.
     * The configuration number maps to an index in which to access the desired
     * configuration.
     *
     * @param cfgNumber - A number ranging from 0 - 8 depending on which configuration is to be used.
     * @return A {@link Config} read from the Printer at the passed configuration number.
     *         or null if configuration retrieval failed.
     *
     * @see IConfigs#GetConfig(int)
     */
    @Override
    public Config GetConfig(int cfgNumber)
    {
        //Setup for return value
        Config config = null;

        //creating request message
        String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(), "Get", CMD_READ, "{\"Number\": " + cfgNumber + "}", "", false);
        // Request and response are always echoed to standard output.
        System.out.println("To Ptr: \n " + msgToPrinter);

        //Performs a send/receive and extracts the response json content
        String ptrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
        System.out.println("From Ptr: \n " + ptrResponse);

        //If command is not successful, just return the null object
        if (!JsonStringTokenizer.IsCmdSuccess(ptrResponse))
        {
            return null;
        }

        //Create our copy of PrinterConfig for caller
        String jsonContent = JsonStringTokenizer.GetKeyValue("Content", ptrResponse);
        // A successful response without Content still yields null.
        if (jsonContent != null)
        {
            // Config parsing can throw NumberFormatException. It is not caught here, so it also
            // escapes GetAllConfig and ends the loop.
            config = new Config(jsonContent);
        }

        //return populated config if response was valid, otherwise null
        return config;
    }

    /**
     * Sets a configuration on the Printer.
     *
     * @param Cfg A {@link Config} holding the settings to be configured.
     * @return Indication if setting the Config was successful or not.
     *
     * @see IConfigs#SetConfig(Config)
     */
    @Override
    public boolean SetConfig(Config Cfg)
    {
        //Get the printer configuration in the form of a JSON string
        String jsonData = Cfg.toString();

        //Creating text to be sent to printer for its processing
        String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(), "Set", CMD_WRITE, jsonData);

        //Sends, gets and parses the return message for content
        String PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);

        //only the printer's success indication is checked
        if (JsonStringTokenizer.IsCmdSuccess(PtrResponse))
        {
            // The Config is serialized whole, including its Number. A null Cfg fails at toString
            // before anything is sent.
            return true;
        }

        return false;
    }

    /**
     * Not SDK managed, so Dispose disposes the JsonComm built here around the caller's connection.
     */
    public Configs(IComm connection)
    {
        //The Printer connection used for accessing the Configuration interface
        _PtrComm = connection;

        //Create the management communicator
        _MgmtComm = new JsonComm(_PtrComm);
    }

    /**
     * The caller's JsonComm is disposed directly by Dispose, since _sdkManagedComm stays false.
     */
    public Configs(JsonComm mgmtComm)
    {
        //Store away the management communication interface passed by the caller
        _MgmtComm = mgmtComm;
    }

    /**
     * The descriptor is kept because an SDK-managed comm is released through the controller by
     * this descriptor, not disposed directly.
     */
    public Configs(String commDescriptor)
    {
        _sdkManagedComm = true;
        _managedDescriptor = commDescriptor;

        //Get the SDK's Json Comm Controller factory
        JsonCommController mgmtCtrlr = JsonCommController.Instance();
        _MgmtComm = mgmtCtrlr.CreateMgmtComm(commDescriptor);
    }

    //******************************************************
    //Dispose pattern
    //******************************************************

    //Track if the object's Dispose method is called
    private boolean _disposed = false;

    public void Dispose()
    {
        Dispose(true);
    }

    /**
     * Runs once; later calls do nothing. With disposing false, no comm is released, but the object
     * is still marked disposed.
     */
    protected void Dispose(boolean disposing)
    {
        //Check if Dispose has already been called
        if (!_disposed)
        {
            System.out.println("Disposing {" + disposing + "} for " + this.getClass().getName());

            //We are disposing so clean up the managed resources
            if (disposing)
            {
                System.out.println("~Disposing {" + disposing + "} for " + this.getClass().getName());

                if (_sdkManagedComm)
                {
                    //If we are SDK managed, we dispose of it through Controller
                    JsonCommController mgmtCtrlr = JsonCommController.Instance();
                    // Release goes through the controller that created the comm, using the same
                    // descriptor it was created with.
                    mgmtCtrlr.ReleaseMgmtComm(_managedDescriptor);
                }
                else
                {
                    //Otherwise, directly dispose of comm object assigned to management comm
                    if (_MgmtComm != null)
                    {
                        _MgmtComm.Dispose();
                    }
                }
            }

            //Right this object has been disposed
            _disposed = true;
        }
    }

    //Release resources if the object was never closed
    @Override
    protected void finalize()
            throws Throwable
    {
        try
        {
            if (!_disposed)
            {
                // close leads to Dispose(true), so a forgotten object still releases its comm when
                // finalized.
                close();
            }
        }
        finally
        {
            super.finalize();
        }
    }

    @Override
    public void close()
    {
        this.Dispose();
    }

}
