/*
 * Holds one setting as Jackson binds it, mapping the short JSON keys Perm, Min, Max and Inc to
 * longer field names, and prints every field as one line of text.
 */
package com.BelviZo.Sdk.Json;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

public class Setting{
    public String Type;
    @JsonProperty("Perm")
    public String Permission;
    public String Value;
  
    public List<String> Options;
  
    @JsonProperty("Min")
    public BigDecimal Minimum;
  
    @JsonProperty("Max")
    public BigDecimal Maximum;
  
    @JsonProperty("Inc")
    public BigDecimal Increment;
  
    @Override
    public String toString() {
      // A null Options list prints as empty text, while a null Minimum, Maximum or Increment
      // prints as null.
      return "Value= " + Value + ", Type= " + Type + ", Permission= " 
          + Permission + ", Options= " + (Options != null ? String.join(",", Options) : "") + ", Minimum= " 
          + Minimum + ", Maximum= " + Maximum + ", Increment= " + Increment;
    }
  
    public String ToString() {
      return this.toString();
    }
  }
