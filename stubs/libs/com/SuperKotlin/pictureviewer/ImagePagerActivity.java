// Stand-in for PictureViewer (com.SuperKotlin.pictureviewer): a screen paging through the given image URLs from the given position, with "n/total" and a save button.
package com.SuperKotlin.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePagerActivity extends Activity {
    private static final String CONFIG = "config";

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(CONFIG, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private PictureConfig mConfig;
    private ViewPager mPager;
    private TextView mNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (PictureConfig) getIntent().getSerializableExtra(CONFIG);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(this);
        root.addView(mPager);
        // Unlike PictureViewer, whose config can hide the "n/total" counter and the save button,
        // this stub always adds both.
        mNumber = new TextView(this);
        mNumber.setTextColor(Color.WHITE);
        mNumber.setPadding(0, 40, 0, 0);
        root.addView(mNumber, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        TextView save = new TextView(this);
        save.setText("保存");
        save.setTextColor(Color.WHITE);
        save.setPadding(40, 40, 40, 40);
        save.setOnClickListener(v -> download(mConfig.list.get(mPager.getCurrentItem())));
        root.addView(save, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        setContentView(root);

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mConfig.list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(ImagePagerActivity.this).load(mConfig.list.get(position))
                        .placeholder(mConfig.placeHolder).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        mPager.setCurrentItem(mConfig.position);
        showNumber(mConfig.position);
    }

    private void showNumber(int position) {
        mNumber.setText((position + 1) + "/" + mConfig.list.size());
    }

    // 存到 Pictures/<downloadPath>/
    private void download(final String url) {
        Glide.with(this).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> anim) {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mConfig.downloadPath);
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                dir.mkdirs();
                try (InputStream in = new FileInputStream(resource); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    Toast.makeText(ImagePagerActivity.this, "已保存到 " + file.getPath(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(ImagePagerActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
