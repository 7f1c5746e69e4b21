/*
 * Formats epoch milliseconds as yyyy/MM/dd in the default time zone and returns "" if formatting
 * throws.
 */
package com.stack.ball.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String formatDate(long time){
        try{
            SimpleDateFormat fmt=new SimpleDateFormat("yyyy/MM/dd");
            return fmt.format(new Date(time));
        }catch (Exception e){
            return "";
        }
    }
}
