/*
 * Holds the two schedule server addresses as mutable statics, so a test can point the app at
 * another port.
 */
package com.beltera.gl.dazn.res;

/**
 * Values the screens share.
 */
public class Data {

    /**
     * Where the schedule server answers; the schedule server stand-in in stubs/ listens here.
     */
    public static String footballServerUrl = "http://localhost:8090/football";
    public static String tennisServerUrl = "http://localhost:8090/tennis";
}
