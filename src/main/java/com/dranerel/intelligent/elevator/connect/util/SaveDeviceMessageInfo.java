package com.dranerel.intelligent.elevator.connect.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 保存设备信息到本地文本文件
 */
public class SaveDeviceMessageInfo {

    /**
     * Writes content (UTF-8) to dirPath/fileName, creating the folder and replacing an older file
     * of that name.
     *
     * @return true when the file was written
     */
    public static boolean writeTxtToFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        dir.mkdirs();
        try (OutputStream os = new FileOutputStream(new File(dir, fileName))) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
