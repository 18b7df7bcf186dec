package com.BelviZo.Sdk.Json;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class OdvReport {
    
    public Map<String, String> RawReport = new HashMap<String, String>();
    
    public boolean Failed() {
        // A missing Failure key counts as success. Any value other than "None" means the report
        // failed.
        return !RawReport.getOrDefault("Failure", "None").equals("None");
    }
    
    public String Data() {
        
        // Ascii data takes priority over Base64 when both are present.
        if (RawReport.containsKey("Ascii") ) {
            return RawReport.get("Ascii");
        }
        
        if (RawReport.containsKey("Base64")) {
           String base64Data = RawReport.get("Base64");
           
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] decodedBytes = decoder.decode(base64Data);
            
            // The decoded bytes are turned into text with the platform default charset.
            return new String(decodedBytes);
        }
        
        return "Error: Unknown Data";
    }
    
    public String OverallGrade() {
        return RawReport.get("Grade");
    }
    
        ///
   /// Convert internal overall grade to just the string letter rating 
   /// 
   /// The OverallGradeAsFloat() method returns the grade as a float number (equivalent to the letter) 
   /// and would convert a "A (4.0)" to 4.0.
   ///
   /// This method would convert "A (4.0)" to just "A". 
   ///
   /// @return The string letter only overall grade for this symbol. 
   ///
    public String OverallGradeLetter() {
        // For "A (4.0)" this returns "A", the text before the first space.
        String[] splitResult = RawReport.get("Grade").split(" ",2 );
        return splitResult[0];
    }
    
    
    ///
   /// Convert or Parse internal overall grade to just the numeric rating as a float
   /// 
   /// This method would convert a "A (4.0)" to 4.0.
   ///
   /// @return The numeric part of the overall grade for this symbol. 
   ///
    public float OverallGradeAsFloat() {
        // For "A (4.0)" the second part is "(4.0)", which becomes "4.0" and then 4.0f. A grade
        // with no space throws ArrayIndexOutOfBoundsException.
        String[] splitResult = RawReport.get("Grade").split(" ",2 );
        
        String finalFloatGradeAsString = splitResult[1].trim();
        finalFloatGradeAsString = finalFloatGradeAsString.replace("(", "");
        finalFloatGradeAsString = finalFloatGradeAsString.replace(")", "");
        
        return Float.parseFloat(finalFloatGradeAsString);
    }    
    
    public String Symbology() {
        return RawReport.get("Symbol");
    }
}
