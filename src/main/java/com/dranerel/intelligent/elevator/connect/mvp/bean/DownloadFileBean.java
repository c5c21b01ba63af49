package com.dranerel.intelligent.elevator.connect.mvp.bean;

import java.util.List;

/**
 * 下载云盘文件的请求参数: the ids of the files whose download addresses are wanted.
 */
public class DownloadFileBean {

    private List<String> idList;

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
