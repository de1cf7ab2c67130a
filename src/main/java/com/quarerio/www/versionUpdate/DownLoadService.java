/*
 * Downloads a file from the URL passed as the "url" extra when a client binds. The download runs
 * on a background thread into update.apk under the app's external Downloads folder. Clients poll
 * percent progress through DownloadBinder. progress reaches 100 only after a complete download; on
 * failure the error is logged and progress stays where it was.
 */
package com.quarerio.www.versionUpdate;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.quarerio.www.utils.ILog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载更新包: 绑定时读取 "url", 下载到文件, 通过 DownloadBinder 报告进度(0-100)
 */
public class DownLoadService extends Service {

    /**
     * volatile because the download thread writes it and binder callers read it on other threads.
     */
    private volatile int progress;
    private File apkFile;

    public class DownloadBinder extends Binder {
        public int getProgress() {
            return progress;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        final String url = intent.getStringExtra("url");
        // The same file name is used each time, so a new download overwrites the previous package.
        apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }).start();
        return new DownloadBinder();
    }

    private void download(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength gives -1 when the server sends no length; then progress stays
            // unchanged until it is set to 100 at the end.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apkFile);
            byte[] buf = new byte[8192];
            // A long keeps done * 100 from overflowing. Example: 25,000,000 of 50,000,000 bytes
            // gives 2,500,000,000, past int range, then 50.
            long done = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                done += len;
                if (total > 0) {
                    progress = (int) (done * 100 / total);
                }
            }
            out.close();
            in.close();
            progress = 100;
        } catch (Exception e) {
            ILog.e("下载失败 " + e.getMessage());
        }
    }
}
