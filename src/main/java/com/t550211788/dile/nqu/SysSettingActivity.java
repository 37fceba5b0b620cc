/*
 * Settings screen that measures the app's cache directory by walking it recursively. On the clear
 * button it deletes everything inside the directory and measures again. The chapter files that
 * BookManager keeps under the cache directory are deleted with it, so PageLoader will request
 * those chapters again.
 */
package com.t550211788.dile.nqu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.t550211788.dile.R;

import java.io.File;

/**
 * The app's settings: the privacy policy, and the cache (downloaded chapters and pictures), which
 * can be cleared.
 */
public class SysSettingActivity extends Activity {
    private TextView cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_setting);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_privacy)).setText("我们只在提供阅读服务所需的范围内收集和使用你的信息：账号与手机号用于登录和找回账号，"
                + "阅读记录与书架用于同步你的阅读进度，设备信息用于保障账号安全。未经你的同意，我们不会向第三方提供你的个人信息。");
        cache = findViewById(R.id.tv_cache);
        findViewById(R.id.tv_clear_cache).setOnClickListener(v -> {
            delete(getCacheDir());
            showCache();
        });
        showCache();
    }

    private void showCache() {
        // Bytes are shown as kilobytes to one decimal: 1536 bytes gives 1.5 KB.
        cache.setText(String.format("缓存: %.1f KB", size(getCacheDir()) / 1024f));
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null when the path is not a directory or cannot be read, and that
        // counts as zero.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                // Each child is emptied first, because a directory can only be deleted once it is
                // empty. The cache directory itself is kept.
                child.delete();
            }
        }
    }
}
