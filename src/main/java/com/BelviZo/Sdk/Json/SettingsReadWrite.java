package com.BelviZo.Sdk.Json;

import com.BelviZo.Sdk.Comm.IComm;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * An implementation of the interface {@link ISettingsReadWrite} using JSON
 * communications to a printer designated by the given (and applicable) IComm
 * instance.
 */
public class SettingsReadWrite implements ISettingsReadWrite, AutoCloseable {
    /**
     * Command group for reading and writing setting values; CMD_PROP below is the group for
     * setting metadata.
     */
    private static final String CMD_ITEM = "Cfg.Item";
    private static final String CMD_PROP = "Cfg.Prop";
    private IComm _PtrComm;
    private JsonComm _MgmtComm;
    // Added attributes to provide proper handling of null/external sources
    // for PtrComm param.

    // we'll keep a flag to determine if the params stored were allocated by the
    // SDK itself or handed off by an external callee. We also keep the params so that
    // we can square things away on close().
    private boolean _sdkManagedComm = false;
    /**
     * Kept so that Dispose can release the shared comm from JsonCommController under the same
     * descriptor it was created with.
     */
    private String _managedDescriptor = "";

    private boolean _disposed = false;

    /**
     * One static mapper serves every instance.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    /**
     * Standard dispose function.
     */
    public void Dispose() {
        Dispose(true);
    }


    @Override
    public Map<String, String> GetAllValues() {
        // Whole-set requests wait 6000, twice the 3000 used for single-key calls.
        return GetAllValues_timeout(6000);
    }

    public Map<String, String> GetAllValues_timeout(int timeout) {
        String msgToPrinter;
        String PtrResponse;

        msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),
                "GetAllValues", CMD_ITEM,
                "{\"all\": null}");

        PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, timeout);
        Map<String, String> keyValues = JsonStringTokenizer.GetKeyValuePairsFromElementList_Json(
                "Content", PtrResponse);
        // No parseable Content gives a one-entry map keyed "Error" instead of null, so this method
        // never returns null.
        if (keyValues == null) {
            keyValues = new HashMap<>();
            keyValues.put("Error", "No Response From Printer");
        }
        return keyValues;
    }

    @Override
    public String GetValue(String key) {
        return GetValue_timeout(key, 3000);
    }

    public String GetValue_timeout(String key, int timeout) {
        String msgToPrinter;
        String PtrResponse;

        // format and generate the message frame
        msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),
                "GetValue", CMD_ITEM,
                "{\"" + key + "\": null}");

        PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, timeout);
        Map<String, String> keyValues = JsonStringTokenizer.GetKeyValuePairsFromElementList_Json(
                "Content", PtrResponse);
        // An absent key and a missing response both give an empty string.
        String value = "";
        if (keyValues != null && keyValues.containsKey(key)) {
            value = keyValues.get(key);
        }
        return value;
    }

    @Override
    public Map<String, String> GetValues(List<String> keys) {
        return GetValues_timeout(keys, 3000);
    }

    public Map<String, String> GetValues_timeout(List<String> keys, int timeout) {
        String msgToPrinter;
        String PtrResponse;

        // Each key becomes "key":null, e.g. ["a","b"] gives {"a":null,"b":null}; an empty list
        // gives "{}".
        String keyList = keys.stream().map((x) -> "\"" + x + "\":null").collect(Collectors.joining(","));
        keyList = "{" + keyList + "}";

        msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),
                "GetValues", CMD_ITEM,
                keyList);

        PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, timeout);
        Map<String, String> keyValues = JsonStringTokenizer.GetKeyValuePairsFromElementList_Json(
                "Content", PtrResponse);
        // Unlike GetAllValues_timeout, this returns the tokenizer result unchanged, so it can be
        // null.
        return keyValues;
    }

    @Override
    public boolean SetValue(String keyToSet, String valueToSet) {
        return SetValue_timeout(keyToSet, valueToSet, 3000);
    }

    public boolean SetValue_timeout(String keyToSet, String valueToSet, int timeout) {
        String msgToPrinter;
        String PtrResponse;

        // The value is inserted as raw JSON, so a string value must carry its own quotes (pass
        // "\"abc\"" to send "abc"), while numbers and booleans go bare.
        msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),
                "SetValue", CMD_ITEM,
                "{\"" + keyToSet + "\": " + valueToSet + "}");

        PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, timeout);
        if (!JsonStringTokenizer.IsCmdSuccess(PtrResponse)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean SetValues(Map<String, String> keysToSet) {
        return SetValues_timeout(keysToSet, 6000);
    }

    public boolean SetValues_timeout(Map<String, String> keysToSet, int timeout) {
        StringBuilder sb = new StringBuilder("{" + System.lineSeparator());
        int i = 0;
        int size = keysToSet.size();
        for (Map.Entry<String, String> kvp : keysToSet.entrySet()) {
            // Values are raw JSON here too. The counter stops a comma after the last entry; an
            // empty map sends only the braces.
            sb.append(String.format("\"%s\":%s", kvp.getKey(), kvp.getValue()));

            i++;
            if (i < size) {
                sb.append(",\n");
            }
        }
        sb.append("\n}");

        String msgToPrinter;
        String ptrResponse;

        msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),
                "SetValues", CMD_ITEM, sb.toString());
        ptrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, timeout);
        return JsonStringTokenizer.IsCmdSuccess(ptrResponse);
    }

    // Props...
    @Override
    public Setting GetProperties(String key) {
        return GetProperties_timeout(key, 3000);
    }

    public Setting GetProperties_timeout(String key, int timeout) {
        String msgToPrinter;
        String PtrResponse;
        String jsonData;

        // format and generate the message frame
        msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),
                "GetProp", CMD_PROP,
                "{\"" + key + "\": null}");

        System.out.println(msgToPrinter);

        PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, timeout);
        jsonData = JsonStringTokenizer.GetKeyValue("Content", PtrResponse);

        // Starting with an empty map means a failed parse makes get return null instead of
        // throwing.
        Map<String, Setting> propsDict = new HashMap<>();
        try {
            propsDict = mapper.readValue(jsonData, new TypeReference<Map<String, Setting>>() {
            });

        } catch (Exception ex) {
            System.out.println(ex.getStackTrace());
        }
        // Null when the printer omits the key or the content fails to parse.
        return propsDict.get(key);
    }

    @Override
    public Map<String, Setting> GetProperties(List<String> keys) {
        return GetProperties_timeout(keys, 3000);
    }

    public Map<String, Setting> GetProperties_timeout(List<String> keys, int timeout) {
        String msgToPrinter;
        String PtrResponse;
        String jsonData;

        String keyList = keys.stream().map((x) -> "\"" + x + "\":null").collect(Collectors.joining(","));
        keyList = "{" + keyList + "}";

        // The list form uses the same "GetProp" command as the single-key form, with several keys
        // in one object.
        msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),
                "GetProp", CMD_PROP,
                keyList);

        PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, timeout);
        jsonData = JsonStringTokenizer.GetKeyValue("Content", PtrResponse);

        Map<String, Setting> propsDict = new HashMap<>();
        try {
            propsDict = mapper.readValue(jsonData, new TypeReference<Map<String, Setting>>() {
            });

        } catch (Exception ex) {
            System.out.println(ex.getStackTrace());
        }
        // An empty map is returned when parsing fails.
        return propsDict;
    }

    @Override
    public Map<String, Setting> GetAllProperties() {
        return GetAllProperties_timeout(6000);
    }

    public Map<String, Setting> GetAllProperties_timeout(int timeout) {
        String msgToPrinter;
        String PtrResponse;
        String jsonData;

        msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),
                "GetAllProp", CMD_PROP,
                "{\"all\": null}");

        PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, timeout);
        jsonData = JsonStringTokenizer.GetKeyValue("Content", PtrResponse);

        Map<String, Setting> propsDict = new HashMap<>();
        try {
            propsDict = mapper.readValue(jsonData, new TypeReference<Map<String, Setting>>() {
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return propsDict;
    }

    /**
     * Simple constructor. The caller must maintain proper control over creating and
     * disposing of the related communication instance.
     *
     * @param connection An {@link IComm} instance used to talk to the printer.
     */
    public SettingsReadWrite(IComm connection) {
        // _sdkManagedComm stays false, so Dispose calls Dispose on the JsonComm built here.
        _PtrComm = connection;
        _MgmtComm = new JsonComm(_PtrComm);
    }

    /**
     * Constructor taking an existing {@link JsonComm}. The caller creates (and is
     * responsible for disposing) the {@link JsonComm} instance.
     *
     * @param mgmtComm the {@link JsonComm} used for all settings reads and writes.
     */
    public SettingsReadWrite(JsonComm mgmtComm) {
        // _PtrComm stays null, so Dispose leaves this passed-in JsonComm to the caller.
        _MgmtComm = mgmtComm;
    }

    /**
     * Comm descriptor constructor. This will attempt to create a
     * {@link com.BelviZo.Sdk.Json.JsonComm} internally. {@link #close()} must be called!
     *
     * @param commDescriptor a valid comm descriptor.
     */
    public SettingsReadWrite(String commDescriptor) {
        // tell the dispose routine not to attempt to clean up the comm object
        _sdkManagedComm = true;
        // Release goes through the controller by descriptor, not by disposing _MgmtComm directly.
        _managedDescriptor = commDescriptor;

        JsonCommController mgmtCtrlr = JsonCommController.Instance();
        _MgmtComm = mgmtCtrlr.CreateMgmtComm(commDescriptor);
    }

    protected void Dispose(boolean disposing) {
        // After the first call, later close or finalize calls do nothing.
        if (!_disposed) {
            System.out.println("Disposing " + disposing + " for " + getClass().getName());
            // With disposing false, the object is only marked disposed and no comm is released.
            if (disposing) {
                // free managed objects.
                System.out.println("~Finalizing object " + getClass().getName());
                if (_sdkManagedComm) {
                    JsonCommController mgmtCtrlr = JsonCommController.Instance();
                    mgmtCtrlr.ReleaseMgmtComm(_managedDescriptor);
                } else if (_MgmtComm != null && _PtrComm != null) {
                    // Only the JsonComm built here over the caller's IComm is disposed.
                    _MgmtComm.Dispose();
                }
            }
            _disposed = true;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Skipped once close has run, so the comm is released at most once.
            if (!_disposed)
                close();
        } finally {
            super.finalize(); // Not necessary if extending Object.
        }
    }

    @Override
    public void close() throws Exception {
        Dispose();
    }
}
