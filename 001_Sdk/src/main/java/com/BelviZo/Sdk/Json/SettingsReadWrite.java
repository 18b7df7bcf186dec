package com.BelviZo.Sdk.Json;

import com.BelviZo.Sdk.Comm.IComm;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/// <summary>
/// Class:  SettingsReadWrite - simple programming interface for reading/writing printer configuration settings
///
/// Notes:  
/// 1) All HostComm communications occur through a JsonComm interface, either supplied during construction
///     of this object or created from the IComm connection or comm descriptor supplied.
/// 2) Only Get and Set functionality is provided here - Load/Save/Export/Import of 'Files' are not really in
///     the domain of this class
/// </summary>
public class SettingsReadWrite implements ISettingsReadWrite, AutoCloseable {
	private static final String CMD_ITEM = "Cfg.Item";
	private static final String CMD_PROP = "Cfg.Prop";
	private IComm _PtrComm; // Reference to a generic comm channel not necessarily
							// JSON printer communications

	private JsonComm _MgmtComm;
	private boolean _sdkManagedComm = false;
	private String _managedDescriptor = "";
	private boolean _disposed = false;

	/**
	 * One mapper is shared by every instance and is never reconfigured after creation.
	 */
	private static ObjectMapper mapper = new ObjectMapper();

	public void Dispose() {
		Dispose(true);
	}
	
	public Map<String,String> GetAllValues() {
		String msgToPrinter =
				JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),
						"GetAllValues", CMD_ITEM, "{\"all\": null}" );

		// Reading every value uses a 6000 ms timeout, twice the 3000 ms used for keyed requests.
		String PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, 6000);
		
		Map<String,String> keyValues = JsonStringTokenizer.GetKeyValuePairsFromElementList_Json("Content",PtrResponse);
		// When no response can be parsed, the caller gets a map holding a single "Error" entry
		// instead of null.
		if (keyValues==null) {
			keyValues = new HashMap<String, String>();
			keyValues.put("Error","No Response From Printer");
		}
		return keyValues;
}
	
	public String GetValue(String key) {
		String msgToPrinter =
		JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(), 
    			"GetValue", CMD_ITEM, "{\"" + key + "\": null}" );

		String PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
		
		Map<String,String> keyValues= JsonStringTokenizer.GetKeyValuePairsFromElementList_Json("Content",PtrResponse);
		// A missing response and a key absent from the reply both give an empty string, so callers
		// cannot tell them apart from an empty value.
		String value = "";
		if (keyValues != null && keyValues.containsKey(key)) value = keyValues.get(key);
		return value;
}
	
	public Map<String,String> GetValues(List<String> keys) {
		// Each key becomes a null-valued JSON member, e.g. ["A","B"] gives {"A":null,"B":null}; an
		// empty list gives {}.
		String keyList = keys.stream().map(x -> "\"" + x +"\":null").collect(Collectors.joining(","));
		keyList = "{" + keyList + "}";
		
		String msgToPrinter =
		JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(),
				"GetValues", CMD_ITEM, keyList);

		String PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
		Map<String,String> keyValues= JsonStringTokenizer.GetKeyValuePairsFromElementList_Json("Content",PtrResponse);
		// Unlike GetAllValues, the parsed result is returned as is, so it can be null when nothing
		// was parsed.
		return keyValues;
	}
	
	/**
	 * valueToSet goes into the JSON text verbatim, so a string must already carry its quotes (e.g.
	 * "\"abc\"") and a number must be bare.
	 */
	public boolean SetValue(String keyToSet, String valueToSet) {
		String msgToPrinter =
		JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(), 
    			"SetValue", CMD_ITEM, "{\"" + keyToSet + "\": " + valueToSet + "}" );

		String PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
		
		if(!JsonStringTokenizer.IsCmdSuccess(PtrResponse))
			return false;
	
		return true;
	}
	
	public boolean SetValues(Map<String, String> keysToSet) {
		// The keysToSet map needs to be turned into a JSON object string, where each entry in the map results in a
		//   single JSON item entry
		
		StringBuilder sb = new StringBuilder("{" + System.lineSeparator());
		
		// Iterate each K,V element in the "keysToSet" map, appending each as a JSON item
		int i = 0;
		int size = keysToSet.size();
		for(Map.Entry<String,String> kvp : keysToSet.entrySet()) {
			// Values are raw JSON as in SetValue, and entries follow the iteration order of the
			// given map.
			sb.append(String.format("\"%s\":%s", kvp.getKey(), kvp.getValue()));
			// The comma goes only between entries, so no trailing comma is written; an empty map
			// yields just the braces around two line breaks.
			if (++i < size) sb.append(",\n");
		}
		sb.append("\n}");
		
		String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(), 
    			"SetValues", CMD_ITEM, sb.toString());
		
		var ptrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
		return JsonStringTokenizer.IsCmdSuccess(ptrResponse);
	}
	
	public Setting GetProperties(String key) {
		String msgToPrinter =
		JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(), 
				"GetProp", CMD_PROP, "{\"" + key + "\": null}" );
		// Every property request is echoed to standard output.
		System.out.println(msgToPrinter);

		String PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
		Map<String, Setting> propsDict = new HashMap<String, Setting>();
		
		String jsonData = JsonStringTokenizer.GetKeyValue("Content", PtrResponse);
		
		try {
			// If parsing fails, the empty map stays in place and the lookup below returns null, as
			// it does when the key is absent from the reply.
			propsDict = mapper.readValue(jsonData, new TypeReference<Map<String, Setting>>(){});
		}catch(Exception ex) {
			System.out.println(ex.getStackTrace());
		}
		
		return propsDict.get(key);
	}
	
	public Map<String, Setting> GetProperties(List<String> keys) {
		String keyList = keys.stream().map(x -> "\"" + x +"\":null").collect(Collectors.joining(","));
		keyList = "{" + keyList + "}";
		
		String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(), 
    			"GetProp", CMD_PROP, keyList );

		String PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, 3000);
		Map<String, Setting> propsDict = new HashMap<String, Setting>();
		
		String jsonData = JsonStringTokenizer.GetKeyValue("Content", PtrResponse);
		
		try {
			// A parse failure leaves the empty map in place, so the result is never null.
			propsDict = mapper.readValue(jsonData, new TypeReference<Map<String, Setting>>(){});
		}catch(Exception ex) {
			System.out.println(ex.getStackTrace());
		}
		
		return propsDict;
	}
	
	public Map<String, Setting> GetAllProperties() {
		String msgToPrinter = JsonStringBuilder.CreateMsgFrame_Json(JsonStringBuilder.GetRandomId_Json(), 
				"GetAllProp", CMD_PROP, "{\"all\": null}" );

		// Reading all properties uses the longer 6000 ms timeout.
		String PtrResponse = _MgmtComm.SendAndWaitForResponse(msgToPrinter, 6000);

		
		String jsonData =  JsonStringTokenizer.GetKeyValue("Content", PtrResponse);
		Map<String, Setting> propsDict = new HashMap<String, Setting>();
		
		try {
			
			propsDict = mapper.readValue(jsonData, new TypeReference<Map<String, Setting>>(){});
		}catch(Exception ex) {
			System.out.println(ex.getStackTrace());
		}
		
		return propsDict;
	}

	public SettingsReadWrite(IComm connection) {
		// ctor for when sending IComm object:
		_PtrComm = connection;
		// This object creates the JsonComm here, and Dispose later disposes it.
		_MgmtComm = new JsonComm(_PtrComm);
	}

	/**
	 * Dispose also disposes this supplied JsonComm, so ownership passes to this object.
	 */
	public SettingsReadWrite(JsonComm mgmtComm) {
		this._MgmtComm = mgmtComm;
	}

	/**
	 * The comm is taken from the shared controller by descriptor, so Dispose releases it through
	 * the controller instead of disposing it directly.
	 */
	public SettingsReadWrite(String commDescriptor) {
		_sdkManagedComm = true;
		_managedDescriptor = commDescriptor;
		JsonCommController mgmtCtrlr = JsonCommController.Instance();
		_MgmtComm = mgmtCtrlr.CreateMgmtComm(commDescriptor);
	}

	/**
	 * Runs at most once; _disposed is set even when disposing is false, and in that case nothing
	 * is released.
	 */
	protected void Dispose(boolean disposing) {
		if (!_disposed) {
			System.out.println("Disposing " + disposing + " for " + getClass().getName());
			if (disposing) {
				// Free managed resources here:
				System.out.println("~Finalizing object " + getClass().getName());
				if (_sdkManagedComm == true) {
					JsonCommController mgmtCtrlr = JsonCommController.Instance();
					mgmtCtrlr.ReleaseMgmtComm(_managedDescriptor);
				}else if(_MgmtComm != null) {
					_MgmtComm.Dispose();
				}

			}
			_disposed = true;
		}
	}


	/**
	 * An instance that was never disposed still releases its comm when finalized, through close
	 * and then Dispose(true).
	 */
	protected void finalize() throws Throwable {
	    try {
	      if (!_disposed)
	        close(); 
	    } finally {
	      super.finalize();
	    } 
	  }

	/**
	 * close and Dispose do the same thing, so try-with-resources releases the comm.
	 */
	public void close() throws Exception {
		 Dispose();
	}


}
