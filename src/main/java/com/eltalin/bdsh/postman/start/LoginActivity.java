/*
 * Concrete login screen that inherits all of its behaviour from LoginBaseActivity.
 */
package com.eltalin.bdsh.postman.start;

public class LoginActivity extends LoginBaseActivity {
}
