package com.BelviZo.Sdk.Json;

import java.util.Random;

public class JsonStringBuilder {
   /**
    * Data-port frames are wrapped in these markers. The suffix follows the frame directly because
    * every frame already ends with a line separator.
    */
   public static final String DataPortPrefix = "!PTR_SETUP\n" + "UPMC\n"; 	//Prefix to add before json frame when sending through the Data Port
        
        public static final String DataPortSuffix = "PTR_END\n";					// Suffix to add to json frame when sending through the Data Port
        
        /**
         * Message IDs and object IDs use disjoint ranges, so an ID from one generator can never
         * equal one from the other.
         */
        public static final int MIN_RAND_MSG_ID = 1;		// Minimum value to use for a message ID - used to generate random list of ID
        public static final int MAX_RAND_MSG_ID = 4000000;		// Maximum value to use for a message ID - used to generate random list of ID
        
        public static final int MIN_RAND_OBJ_ID = 4000001;		// Minimum value to use for an object ID - used to generate random list of ID
        public static final int MAX_RAND_OBJ_ID = 6000000;		// Maximum value to use for an object ID - used to generate random list of ID
        
        private static final Random rand = new Random();
  
	  /**
	   * fromId, trackId and command are required. Content and toId are optional and are left out
	   * of the frame when null or empty.
	   */
	  public static String CreateMsgFrame_Json(String fromId, String trackId, String command, String content, String toId, boolean usingDataPort) {	
		if (fromId == null || fromId.isEmpty() || trackId == null || trackId.isEmpty() || command == null || command.isEmpty()) {
			throw new IllegalArgumentException("One or more required arguments is null or empty.");
		}

		// Values are appended as they are, without JSON escaping, so they must not contain quotes
		// or backslashes.
		String strMsg = CreateMsgFrame(fromId, trackId, command, content, toId);

		if (usingDataPort) {
			strMsg = DataPortPrefix + strMsg + DataPortSuffix;
		}

		return strMsg;
	}

	public static String CreateMsgFrame_Json(String fromId, String trackId, String command, String content, String toId) {
		return CreateMsgFrame_Json(fromId, trackId, command, content, toId, false);
	}

	public static String CreateMsgFrame_Json(String fromId, String trackId, String command, String content) {
		return CreateMsgFrame_Json(fromId, trackId, command, content, "", false);
	}

	public static String CreateMsgFrame_Json(String fromId, String trackId, String command) {
		return CreateMsgFrame_Json(fromId, trackId, command, "", "", false);
	}

	public static String CreateMsgFrame(String fromId, String trackId, String command, String content, String toId) {
		// Builds a common IC network device json containing the required values
		// Required Params:
		// fromId: Should be your application name or unique id
		// trackId:  A random id to associate with the frame. A response back will use
		// the same trackId allowing you to identify the command response
		// command: The json command to send to the network device
		// From:  The From field in the frame, typically the application name
		// To: The To field in the frame, typically the network device name to talk to
		// Optional Params:
		// Content: Should be an empty string or json frame(s) string ( \"{my json frame
		// }[, {my json frame2}, etc]\"")
		String CrLf = System.lineSeparator(); // Local Os line-ending

		StringBuilder strMsg = new StringBuilder();

		strMsg.append("{").append(CrLf)
				.append("\"Command\": \"").append(command).append("\",").append(CrLf)
				.append("\"From\": \"").append(fromId).append("\"");

		// The To field is written only when toId is set.
		if (toId != null && !toId.isEmpty()) {
			strMsg.append(",").append(CrLf)
					.append("\"To\": \"").append(toId).append("\"");
		}

		strMsg.append(",").append(CrLf)
				.append("\"TrackNo\": \"").append(trackId).append("\"");

		// Content is inserted unquoted, so it must already be valid JSON, such as an object.
		if (content != null && !content.isEmpty()) {
			strMsg.append(",").append(CrLf)
					.append("\"Content\": ").append(content);
		}


		strMsg.append(CrLf).append("}").append(CrLf);

		return strMsg.toString();
	}

	/**
	 * nextInt(4000000) gives 0..3999999; adding 1 yields 1..4000000, which is exactly the message
	 * ID range.
	 */
	public static String GetRandomId_Json() {
		// Simple message id for sync id purposes.
		// Using a limited range so that cannot be larger than the numbers allowed on
		// printer specs.
		// When using this any potential message number collision must be
		// addressed.
		int randReturn = rand.nextInt(MAX_RAND_MSG_ID) + MIN_RAND_MSG_ID;

		return Integer.toString(randReturn);
	}
        
        
      /**
       * The bound is 6000000 - 4000001 + 1 = 2000000, so results fall in 4000001..6000000
       * inclusive.
       */
      public static String GetRandomObjectId_Json() {
            // Simple object id for sync id purposes.
            // Using a limited range so that cannot be larger than the numbers allowed on
            // printer specs.
            // When using this any potential id collision must be
            // addressed.
            int randReturn = rand.nextInt( MAX_RAND_OBJ_ID - MIN_RAND_OBJ_ID + 1)+ MIN_RAND_OBJ_ID;
            
            return Integer.toString(randReturn);
      }

}
