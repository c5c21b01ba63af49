package com.dranerel.intelligent.elevator.connect.util;

/**
 * Stateless lookup helper; nothing is stored between calls.
 */
public class BluetoothDataUtil {
    // Maps a two-digit lowercase hex code to the character shown on the LED display; unknown codes give "".
    public static String ledDataPars(String bluetoothDataPars) {
        // Stays "" when no case matches, so an unlisted code and a code mapped to a blank both
        // return an empty string. Callers cannot tell them apart.
        String ltemp="";
        // Switching on a String throws NullPointerException for a null argument. Matching is exact
        // and case-sensitive, so "0A", " 0a" or "a" match no case and return "".
        switch (bluetoothDataPars){
            // Codes 00 to 0f give the matching hex digit, for example "0b" gives "B".
            case "00":
                ltemp="0";
                break;
            case "01":
                ltemp="1";
                break;
            case "02":
                ltemp="2";
                break;
            case "03":
                ltemp="3";
                break;
            case "04":
                ltemp="4";
                break;
            case "05":
                ltemp="5";
                break;
            case "06":
                ltemp="6";
                break;
            case "07":
                ltemp="7";
                break;
            case "08":
                ltemp="8";
                break;
            case "09":
                ltemp="9";
                break;
            case "0a":
                ltemp="A";
                break;
            case "0b":
                ltemp="B";
                break;
            case "0c":
                ltemp="C";
                break;
            case "0d":
                ltemp="D";
                break;
            case "0e":
                ltemp="E";
                break;
            case "0f":
                ltemp="F";
                break;
            // This is the only code that yields two characters. A caller that assumes one
            // character per code gets "16" here.
            case "10":
                ltemp="16";
                break;
            case "11":
                ltemp="";
                break;
            case "12":
                ltemp="";
                break;
            case "13":
                ltemp="";
                break;
            case "14":
                ltemp="";
                break;
            case "15":
                ltemp="";
                break;
            case "16":
                ltemp="";
                break;
            case "17":
                ltemp="";
                break;
            case "18":
                ltemp="";
                break;
            case "19":
                ltemp="";
                break;
            case "1a":
                ltemp="";
                break;
            case "1b":
                ltemp="";
                break;
            case "1c":
                ltemp="";
                break;
            case "1d":
                ltemp="";
                break;
            case "1e":
                ltemp="";
                break;
            case "1f":
                ltemp="";
                break;
            case "20":
                ltemp="";
                break;
            case "21":
                ltemp="";
                break;
            case "22":
                ltemp="";
                break;
            case "23":
                ltemp="";
                break;
            case "24":
                ltemp="";
                break;
            case "25":
                ltemp="";
                break;
            case "26":
                ltemp="";
                break;
            case "27":
                ltemp="";
                break;
            case "28":
                ltemp="";
                break;
            case "29":
                ltemp="";
                break;
            case "2a":
                ltemp="";
                break;
            case "2b":
                ltemp="";
                break;
            case "2c":
                ltemp="";
                break;
            case "2d":
                // Of 20 to 2f, only 2d and 2e produce visible output: "-" and ".".
                ltemp="-";
                break;
            case "2e":
                ltemp=".";
                break;
            case "2f":
                ltemp="";
                break;
            // Codes 30 to 39 give the same digits as 00 to 09, so "35" and "05" both give "5".
            case "30":
                ltemp="0";
                break;
            case "31":
                ltemp="1";
                break;
            case "32":
                ltemp="2";
                break;
            case "33":
                ltemp="3";
                break;
            case "34":
                ltemp="4";
                break;
            case "35":
                ltemp="5";
                break;
            case "36":
                ltemp="6";
                break;
            case "37":
                ltemp="7";
                break;
            case "38":
                ltemp="8";
                break;
            case "39":
                ltemp="9";
                break;
            case "3a":
                ltemp="";
                break;
            case "3b":
                ltemp="";
                break;
            case "3c":
                ltemp="";
                break;
            case "3d":
                ltemp="";
                break;
            case "3e":
                ltemp="";
                break;
            case "3f":
                ltemp="";
                break;
            case "40":
                ltemp="";
                break;
            // From 41, the letters follow ASCII order, in mixed case. Several codes stay blank,
            // such as "4b", "4d", "56" to "58" and "5a".
            case "41":
                ltemp="A";
                break;
            case "42":
                ltemp="B";
                break;
            case "43":
                ltemp="C";
                break;
            case "44":
                ltemp="D";
                break;
            case "45":
                ltemp="E";
                break;
            case "46":
                ltemp="F";
                break;
            case "47":
                ltemp="G";
                break;
            case "48":
                ltemp="H";
                break;
            case "49":
                ltemp="I";
                break;
            case "4a":
                ltemp="J";
                break;
            case "4b":
                ltemp="";
                break;
            case "4c":
                ltemp="L";
                break;
            case "4d":
                ltemp="";
                break;
            case "4e":
                ltemp="n";
                break;
            case "4f":
                ltemp="o";
                break;
            case "50":
                ltemp="P";
                break;
            case "51":
                ltemp="q";
                break;
            case "52":
                ltemp="r";
                break;
            case "53":
                ltemp="S";
                break;
            case "54":
                ltemp="t";
                break;
            case "55":
                ltemp="U";
                break;
            case "56":
                ltemp="";
                break;
            case "57":
                ltemp="";
                break;
            case "58":
                ltemp="";
                break;
            case "59":
                ltemp="y";
                break;
            case "5a":
                ltemp="";
                break;
            case "5b":
                ltemp="";
                break;
            case "5c":
                ltemp="";
                break;
            case "5d":
                ltemp="";
                break;
            case "5e":
                ltemp="";
                break;
            case "5f":
                // Code 5f gives "_", while its neighbours 5b to 5e and 60 stay blank.
                ltemp="_";
                break;
            case "60":
                ltemp="";
                break;
            // Codes 61 to 7a give the same letters as 41 to 5a. The exceptions are 62, 63, 64 and
            // 68, which return lowercase b, c, d and h where 42 to 44 and 48 return uppercase.
            case "61":
                ltemp="A";
                break;
            case "62":
                ltemp="b";
                break;
            case "63":
                ltemp="c";
                break;
            case "64":
                ltemp="d";
                break;
            case "65":
                ltemp="E";
                break;
            case "66":
                ltemp="F";
                break;
            case "67":
                ltemp="G";
                break;
            case "68":
                ltemp="h";
                break;
            case "69":
                ltemp="I";
                break;
            case "6a":
                ltemp="J";
                break;
            case "6b":
                ltemp="";
                break;
            case "6c":
                ltemp="L";
                break;
            case "6d":
                ltemp="";
                break;
            case "6e":
                ltemp="n";
                break;
            case "6f":
                ltemp="o";
                break;
            case "70":
                ltemp="P";
                break;
            case "71":
                ltemp="q";
                break;
            case "72":
                ltemp="r";
                break;
            case "73":
                ltemp="S";
                break;
            case "74":
                ltemp="t";
                break;
            case "75":
                ltemp="U";
                break;
            case "76":
                ltemp="";
                break;
            case "77":
                ltemp="";
                break;
            case "78":
                ltemp="";
                break;
            case "79":
                ltemp="y";
                break;
            case "7a":
                ltemp="";
                break;
            case "7b":
                ltemp="";
                break;
            case "7c":
                ltemp="";
                break;
            case "7d":
                ltemp="";
                break;
            case "7e":
                ltemp="";
                break;
            case "7f":
                ltemp="";
                break;
        }
        // Never null, and at most two characters long.
        return ltemp;
    }
}
