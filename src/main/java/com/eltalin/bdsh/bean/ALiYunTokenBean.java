/*
 * Serializable response holder with an info string, an int status and an error string.
 */
package com.eltalin.bdsh.bean;

import java.io.Serializable;

public class ALiYunTokenBean implements Serializable {

    public String info;

    public int status;
    public String error;
}
