/*
 * Offers a list of interface languages and, once one is picked, restarts the screen the user came
 * from. initData reads the caller tag from the FROM_ACTIVITY extra and shows each non-Chinese
 * option only when the configured international language string contains its code. A tap stores a
 * text code and a numeric selection through two different utilities. restartMainActivity then
 * records that the language was switched and reopens the register, login or main screen according
 * to the tag.
 */
package com.eltalin.bdsh.postman.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.o2u.LocalManageUtil;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.utils.MeSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_back;
    private TextView tv_main_title;
    /**
     * All nine option views get click listeners, but only the eight non-Chinese ones are made
     * visible in code; the layout decides whether the Chinese option is visible.
     */
    private TextView txt_chinese, txt_english, txt_laotian, txt_Khmer, txt_japan, txt_ms, txt_it, txt_de, txt_wiwuer;

    /**
     * Extra key that callers use to pass one of the TAG_ACTIVITY_* values.
     */
    public final static String FROM_ACTIVITY = "FROM_ACTIVITY";
    public static final int TAG_ACTIVITY_MAIN = 1;//启动自主界面MainActivity

    public static final int TAG_ACTIVITY_LOGIN = 2;
    public static final int TAG_ACTIVITY_REGISTER = 3;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Copied from the FROM_ACTIVITY extra in initData and read only by restartMainActivity.
     */
    private int currentTag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
    }

    @Override
    public void initView() {

        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);

        txt_chinese = (TextView) findViewById(R.id.txt_chinese);
        txt_english = (TextView) findViewById(R.id.txt_english);
        txt_Khmer = (TextView) findViewById(R.id.txt_Khmer);
        txt_laotian = (TextView) findViewById(R.id.txt_laotian);
        txt_japan = (TextView) findViewById(R.id.txt_japan);
        txt_ms = (TextView) findViewById(R.id.txt_ms);
        txt_it = (TextView) findViewById(R.id.txt_it);
        txt_de = (TextView) findViewById(R.id.txt_de);
        txt_wiwuer = (TextView) findViewById(R.id.txt_wiwuer);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);

        txt_chinese.setOnClickListener(this);
        txt_english.setOnClickListener(this);
        txt_laotian.setOnClickListener(this);
        txt_Khmer.setOnClickListener(this);
        txt_japan.setOnClickListener(this);
        txt_ms.setOnClickListener(this);
        txt_it.setOnClickListener(this);
        txt_de.setOnClickListener(this);
        txt_wiwuer.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A missing extra defaults to 1, which is TAG_ACTIVITY_MAIN, so the main screen is
        // restarted.
        currentTag = getIntent().getIntExtra(FROM_ACTIVITY, 1);
        tv_main_title.setText(getResources().getString(R.string.Language));
        tv_back.setVisibility(View.VISIBLE);
        sharePreferenceUtils = new SharePreferenceUtils(mContext);
        String language = SharePreferenceMethodUtils.getInternationalLanguage();
        // Each check is a substring match on the whole string, so a value containing both en and
        // ja shows both options. When the string fails ValidateUtil, every option keeps its layout
        // visibility.
        if (ValidateUtil.isNotNull(language)) {
            if (language.contains("en")) {
                txt_english.setVisibility(View.VISIBLE);
            }
            if (language.contains("lao")) {
                txt_laotian.setVisibility(View.VISIBLE);
            }
            if (language.contains("km")) {
                txt_Khmer.setVisibility(View.VISIBLE);
            }
            if (language.contains("ja")) {
                txt_japan.setVisibility(View.VISIBLE);
            }
            if (language.contains("ms")) {
                txt_ms.setVisibility(View.VISIBLE);
            }
            if (language.contains("it")) {
                txt_it.setVisibility(View.VISIBLE);
            }
            if (language.contains("de")) {
                txt_de.setVisibility(View.VISIBLE);
            }
            if (language.contains("wwl")) {
                txt_wiwuer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The switched flag is written first, so it is already stored when the restarted screen
     * starts.
     */
    private void restartMainActivity() {
        SharePreferenceMethodUtils.putHaveSwitchedLanguages(true);
        // The register and login tags restart those screens. The main tag, and any other value,
        // falls through to the default and restarts MainActivityV2.
        switch (currentTag) {
            case TAG_ACTIVITY_REGISTER: {
                MeSettingUtils.restartRegisterActivity(LanguageActivity.this);
                break;
            }
            case TAG_ACTIVITY_LOGIN: {
                MeSettingUtils.restartLoginActivityV2(LanguageActivity.this);
                break;
            }
            default:
                MainActivityV2.reStart(LanguageActivity.this);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.txt_chinese:
                // Each option writes two values: a text code through SharePreferenceMethodUtils
                // and an index through LocalManageUtil, here cn with 1. The other options pair en
                // with 2, km with 3, lo with 4, ja with 5, ms with 6, it with 7, de with 8 and wwl
                // with 9.
                SharePreferenceMethodUtils.putShareSameLanguage("cn");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 1);
                // Both values are saved before this call, so the new choice is already stored when
                // the restart begins.
                restartMainActivity();
                break;
            case R.id.txt_english:

                SharePreferenceMethodUtils.putShareSameLanguage("en");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 2);
                restartMainActivity();
                break;
            case R.id.txt_laotian:

                SharePreferenceMethodUtils.putShareSameLanguage("lo");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 4);
                restartMainActivity();
                break;
            case R.id.txt_Khmer:

                SharePreferenceMethodUtils.putShareSameLanguage("km");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 3);
                restartMainActivity();
                break;
            case R.id.txt_japan:
                SharePreferenceMethodUtils.putShareSameLanguage("ja");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 5);
                restartMainActivity();
                break;
            //马来
            case R.id.txt_ms:
                SharePreferenceMethodUtils.putShareSameLanguage("ms");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 6);
                restartMainActivity();
                break;
            case R.id.txt_it:
                SharePreferenceMethodUtils.putShareSameLanguage("it");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 7);
                restartMainActivity();
                break;
            case R.id.txt_de:
                SharePreferenceMethodUtils.putShareSameLanguage("de");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 8);
                restartMainActivity();
                break;
            case R.id.txt_wiwuer:
                SharePreferenceMethodUtils.putShareSameLanguage("wwl");
                LocalManageUtil.saveSelectLanguage(LanguageActivity.this, 9);
                restartMainActivity();
                break;
        }
    }
}
