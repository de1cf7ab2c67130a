/*
 * Collects a keyword and opens GoodsListActivity. Both the keyboard's search action and the
 * tv_search button lead to search, which rejects blank input and otherwise starts the list and
 * finishes this screen.
 */
package com.quarerio.www.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.utils.UIHelper;

/**
 * 搜索: 输入关键字后打开商品列表(keyWord, from="搜索")
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void iniView() {
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled; other editor actions fall through to the
                // default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the action, so the keyboard does not also run its
                    // own default handling.
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        // Trimming means input made only of spaces counts as empty and is rejected below.
        String keyWord = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            UIHelper.ToastMessage(this, "请输入搜索内容");
            return;
        }
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("from", "搜索");
        startActivity(intent);
        // 商品列表自带搜索栏
        finish();
    }
}
