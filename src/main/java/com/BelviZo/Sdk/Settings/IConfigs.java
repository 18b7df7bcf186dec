package com.BelviZo.Sdk.Settings;

import java.util.List;

/**
 * Represents the interface for managing and accessing Configuration settings of a configurable Printer.
 */
public interface IConfigs
{
    /**
     * Returns a list of all configurations on the Printer.
     *
     * @return A list of {@link Config} associated with a printer instance.
     */
    List<Config> GetAllConfig();

    /**
     * Returns a specific configuration from the Printer.
     * @param cfg The configuration number to retrieve.
     * @return A {@link Config} corresponding to the passed configuration index or null
     *          if configuration request failed. Use {@link #GetAllConfig()} to fetch all
     *          configurations on the Printer.
     */
    Config GetConfig(int cfg);

    /**
     * Sets the specified configuration on the Printer.
     *
     * @param cfg The {@link Config} that is to be configured on the Printer.
     * @return
     *      {@code true} The configuration was successful.
     *      {@code false} The configuration failed.
     */
    boolean SetConfig(Config cfg);
}
