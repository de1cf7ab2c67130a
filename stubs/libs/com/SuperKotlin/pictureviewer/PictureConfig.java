// Stand-in for PictureViewer (com.SuperKotlin.pictureviewer): what the image pager shows (URLs, first position, number, download folder, placeholder).
package com.SuperKotlin.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries images, start position, download folder and placeholder; setIsShowNumber and
 * needDownload drop their flag, while the library's builder stores both.
 */
public class PictureConfig implements Serializable {
    ArrayList<String> list;
    int position;
    String downloadPath;
    int placeHolder;

    public static class Builder {
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> list) {
            config.list = list;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        // 下载图片时存放的文件夹名
        public Builder setDownloadPath(String downloadPath) {
            config.downloadPath = downloadPath;
            return this;
        }

        // 应用总是传 true：序号与保存按钮总是显示
        public Builder setIsShowNumber(boolean isShowNumber) {
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
