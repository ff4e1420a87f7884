/*
 * Serializable response holder whose info is a Double, so it can be null.
 */
package com.eltalin.bdsh.bean;

import java.io.Serializable;

public class DepositGetBean implements Serializable {

    public Double info;
    public int status;
    public String error;
}
