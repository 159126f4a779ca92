package com.dortavo.dairysaathi.Global;

//this class is used for String which is common in mant apis of one text , delivery etc
public class Common {
    public static final String SUCESS = "success";
    public static final String PACKET_NOT_PICKED = "packetnotpicked";
    public static final String CLIENT = "client";
    public static final String CLIENT_HISTORY = "history";

    public static String clientID = "clientID";
    /**
     * Non-numeric input throws NumberFormatException. For a unit of "packet" or "packets", in any
     * case, the count is returned unchanged.
     */
    public static double getUnits(String quantity) {
        double value = Double.valueOf(quantity);
        if (SharedPrefrence.getProductUnit("unit", "").equalsIgnoreCase("packets") || SharedPrefrence.getProductUnit("unit", "").equalsIgnoreCase("packet")) {
            return value;
        } else {
            // Other units need a numeric per_unit_packing stored, e.g. "2" with "500" gives 2 *
            // 500 / 1000 = 1.0.
            double per_unit_packing = Double.valueOf(SharedPrefrence.getName("per_unit_packing", ""));
            return (value * per_unit_packing) / 1000;
        }
    }
}
