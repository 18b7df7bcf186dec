package com.BelviZo.Sdk.Json;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class JsonStringTokenizer {
    
    /**
     * A single mapper is shared by all calls. ObjectMapper can be used concurrently once it is
     * configured.
     */
    private static ObjectMapper mapper = new ObjectMapper();
    
    /**
     * Takes in a json string and determines if the key exists.
     * 
     * @param key - Name of the top-level key to look for.
     * @param jsonStr - Json string to search.
     * @return Returns True if the key exists and False when it does not exists.
     */
    public static boolean HasKey(String key, String jsonStr) {
        // Checks only top-level keys. A parse failure returns false, the same as an absent key.
        try {
            JsonNode rootNode = mapper.readTree(jsonStr);
            return rootNode.has(key);
        } catch (IOException e) {
            System.out.println("Error while checking if JSON string has key.");
                System.out.println("key: '" + key + "'");
                System.out.println("jsonStr: '" + jsonStr + "'");
                e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Takes in a json string and determines if the key path exists.
     * 
     * @param keyPath - Path to key to look for with "/" for sub-levels.
     * @param jsonStr - Json string to search.
     * @return Returns True if the key exists and False when it does not exists.
     */
    public static boolean HasKeyAtPath(String keyPath, String jsonStr) {
        try {
            JsonNode rootNode = mapper.readTree(jsonStr);
            // A JSON null value still counts as present.
            JsonNode node = rootNode.at(ToJsonPointer(keyPath));
            return !node.isMissingNode();
        } catch (IOException e) {
            System.out.println("Error while checking if JSON string has key path.");
                System.out.println("keyPath: '" + keyPath + "'");
                System.out.println("jsonStr: '" + jsonStr + "'");
                e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Takes in a json string and a key and returns the keys value as a 
     * preformatted string. 
     * @param key - Name of the top-level key to get the value for.
     * @param jsonStr - Json string data to search for the key.
     * @return Returns the keys value as a string if the key exists or an empty 
     *     string when it does not exists.
     */
    public static String GetKeyValue(String key, String jsonStr) {
        try {
            JsonNode rootNode = mapper.readTree(jsonStr);
            JsonNode valueNode = rootNode.get(key);
            
            if (valueNode == null) {
                return "";
            }
            
            // Text values come back unquoted. Other values come back as JSON text, for example 5,
            // {"a":1}, or "null" for a JSON null.
            if (valueNode.isTextual()) {
                return valueNode.asText();
            }
            
            return valueNode.toString();
        } catch (IOException e) {
            System.out.println("Error while retrieving the key value.");
                System.out.println("key: '" + key + "'");
                System.out.println("jsonStr: '" + jsonStr + "'");
                e.printStackTrace();
            return "";
        }
    }
    
    /**
     * Takes in a json string and a key path and returns the keys value as a 
     * preformatted string. 
     * @param keyPath - Path to key to look for with "/" for sub-levels. Example
     *      root/subGroup/keyToLookFor.
     * @param jsonStr - Json string data to search for the key.
     * @return Returns the keys value as a string if the key exists or an empty 
     *     string when it does not exists.
     */
    public static String GetKeyValueAtPath(String keyPath, String jsonStr) {
        try {
            JsonNode rootNode = mapper.readTree(jsonStr);
            JsonNode valueNode = rootNode.at(ToJsonPointer(keyPath));
            
            if (valueNode.isMissingNode()) return "";
            return valueNode.isTextual() ? valueNode.asText() : valueNode.toString();
        } catch (IOException e) {
            System.out.println("Error while retrieving the key value at path.");
                System.out.println("keyPath: '" + keyPath + "'");
                System.out.println("jsonStr: '" + jsonStr + "'");
                e.printStackTrace();
            return "";
        }
    }

    /**
     * Turns a key path such as "Content.FaultNum", "Content/FaultNum" or "To" into the JSON
     * Pointer "/Content/FaultNum" that Jackson's at() takes; a path starting with "/" is one
     * already.
     */
    private static String ToJsonPointer(String keyPath) {
        return keyPath.startsWith("/") ? keyPath : "/" + keyPath.replace('.', '/');
    }

	/**
	 * Parses a Json frame and returns a Map<String, String> of the specified elementName with
	 * all its key/values. If elementName is empty, the entire jsonData is parsed.
	 * 
	 * @param elemName
	 * @param jsonData
	 * @return
	 */
    public static Map<String, String> GetKeyValuePairsFromElementList_Json(String elemName, String jsonData) {
        Map<String, String> attrMap = new HashMap<>();

        // Empty input gives an empty map. A null jsonData throws NullPointerException.
        if (jsonData.isEmpty()) {return attrMap;}
        
        try {
            Map<String, Object> tempMap = new HashMap<>();
         
             if (elemName == null || elemName.isEmpty()) {
                  tempMap = mapper.readValue(jsonData, new TypeReference<Map<String, Object>>() {});
             } else {
                 
                 // The element is extracted as JSON text. If it is not an object, readValue throws
                 // and the map is returned empty.
                 String element = JsonStringTokenizer.GetKeyValue(elemName, jsonData);
                 if (!elemName.isEmpty()) {
                         tempMap = mapper.readValue(element, new TypeReference<Map<String, Object>>() {});
                 }
             }
             
             for (Map.Entry<String, Object> entry : tempMap.entrySet()) {
                 // Values are flattened with toString, so nested objects come out as Java map text
                 // such as {a=1}, not as JSON. A JSON null comes out as "null".
                 attrMap.put(entry.getKey(), String.valueOf(entry.getValue()));
              }
         
        } catch (IOException e) {           
            e.printStackTrace();
        }
        
         return attrMap;
    }

    /**
     * Check if a message is found as a targeted response to a MsgTo.
     * 
     * @param msgStr 
     * @return True if the message is a would-be targeted response, false otherwise. 
     */
    public static boolean IsSolicitedMsg_Json(String msgStr) {
        return JsonStringTokenizer.HasKeyAtPath( "To", msgStr);               
    }
    
    /**
     * True only when Command is exactly "Success", case-sensitive.
     */
    public static boolean IsCmdSuccess(String msgStr) {
        
        String commandValue = JsonStringTokenizer.GetKeyValue("Command", msgStr);
        
        return "Success".equals(commandValue);
    }
    
    
    /**
     * Retrieve the message id from a potential targeted response to a MsgTo.
     * 
     * @param msgStr 
     * @return The message id of a potential targeted response or "" if not found.
     */
    public static String GetMsgId_Json(String msgStr) {
        // GetKeyValue returns "" rather than null, so this yields "" when To is absent.
        String toKeyValue = JsonStringTokenizer.GetKeyValue("To", msgStr);
        return toKeyValue != null ? toKeyValue : "";          
    }

    /**
     * Returns the id that a response is expected to have for this message
     * @param msgStr 
     * @return The expected message id of a potential To response.
     */
    public static String GetMsgIdExpectedOnResponse_Json(String msgStr) {
        // The From value of this message is the ID that a reply is expected to carry.
        String fromKeyValue = JsonStringTokenizer.GetKeyValue("From", msgStr);
        return fromKeyValue != null ? fromKeyValue : "";           
    }

}
