/*
 * Declares a MainActivity in this package that takes all its behaviour from MainBaseActivity.
 */
package com.eltalin.bdsh.postman.activity;

public class MainActivity extends MainBaseActivity {
}
