/*
 * Holds the server endpoints in one place. BASE_DOMAIN is computed once, when the interface is
 * initialised, through server(), so the mts.server system property can point it at another host.
 * FeedBack is built from BASE_DOMAIN, and LuJing holds the files directory reported by
 * MainApplication. The nested ResourceUrl mixes paths relative to that base with absolute
 * addresses that are used as written.
 */
package com.dranerel.intelligent.elevator.connect.api;

import com.dranerel.intelligent.elevator.connect.MainApplication;

/**
 * @description 接口地址
 */
public interface HttpApi {

    //域名
    String BASE_DOMAIN = server("https://app.example/simp/mts/");

    /**
     * The address on the server named by the system property mts.server (scheme, host and port replaced), when it
     * is set; otherwise the address as it is.
     */
    static String server(String address) {
        // The property is read only while BASE_DOMAIN is initialised, so setting it later leaves
        // BASE_DOMAIN unchanged.
        String server = System.getProperty("mts.server");
        return server == null ? address : address.replaceFirst("^https?://[^/]+", server);
    }

    /**
     * 反馈
     */
    String FeedBack = BASE_DOMAIN + "MTSService/FeedBack/feedback";

    //应用存储路径
    String LuJing = MainApplication.filesDir();

    interface ResourceUrl {

        /**
         * 反馈
         */
        String FeedBack = "MTSService/FeedBack/feedback";

        /**
         * 电梯功能
         */
        String ELEVEATORFUNCTION = "MTSService/ElevatorFunction/getElevatorFunction";

        /**
         * 登录
         */
        String LOGIN_URL = "MTSService/User/appLogin";

        /**
         * 通过电梯号码取得电梯信息
         */
        String Elevator = "MTSService/authority/elevator";

        /**
         * 权限判停
         */
        String CHECK_AUTHORITY = "MTSService/whiteList/queryWhiteOne";
        /**
         * 白名单
         */
        String WHITELIST = "MTSService/whiteList/querySynchronizationWhiteList";

        /**
         * 同步故障码
         */
        String CODE_TABLE = "MTSService/MtsFaultCode/querySynchronizationFaultCode";

        /**
         * 根据故障码返回解决措施
         */
        String CountermeasuresForTroubleshoot = "MTSService/faultCode/queryFaultCodeByIdSolution";

        /**
         * 版本更新
         */
        String CHECK_UPDATE = "MTSService/appVersion/updateVersion";

        /**
         * 维保人员查询自己的所有维修记录
         */
        String REMAKINGHISTORY = "MTSService/module/getRemakingHistory";

        /**
         * 查询当前任务所有工序
         */
        String PROCEDURELIST = "MTSService/module/getApplicableProcedureList";

        /**
         * 获取程序文件,关键部件,部件更换,检修单可以查看对应文件
         */
        String PROGRAMFILEURLLIST = "MTSService/module/getProgramFileURL";
        /**
         * 权限查询
         */
        String ProPermissions = "https://app.example/simp/mts/MTSService/lehy/ProPermissions?eleContractNo=";
        /**
         * 查询印板号
         */
        String PLATECODE = "MTSService/module/getPrintingPlateCode";

        /**
         * 根据诊断码返回解决措施
         */
        String GetStrategyByMainCode = "MTSService/DiagCode/queryDiagCodeByCodeSolution";

        /**
         * 添加任务作业记录
         */
        String AddOperationLog = "MTSService/operationLog/addOperationLog";

        /**
         * 工单获取所有附件列表信息
         */
        String BYDATA = "MTSService/file/queryByData";

        /**
         * 从服务器拉取文件
         */
        String DOWNLOAD = "MTSService/file/downloadFileRelation";

        /**
         * 删除文件
         */
        String DELETEFILE = "MTSService/file/deleteMtsFileRelation";

        /**
         * 工单文件重命名
         */
        String UPDATEFILENAME = "MTSService/file/updateFileName";

        /**
         * 文件移动
         */
        String MOVEFILE = "MTSService/file/moveFile";

        /**
         * 上传文件
         */
        String UPLOADFILE = "MTSService/file/uploadFileByJobNo";

        /**
         * 添加工单文件目录
         */
        String ADDFOLDER = "MTSService/file/addEmployeeFolder";

        /**
         * 获取任务单信息带jobNo
         */
        String InfoByJobNo = "MTSService/taskProcedure/getTaskReleaseInfoByJobNo";

        /**
         * 通过合同号查询电梯状态
         */
        String eleContractNo = "https://api.example/msis/mnt/mnt-filter-api/ele/eleContractNo/";

        /**
         * 根据工号获取任务
         */
        String TaskDescByNumber = "MTSService/taskProcedure/getTaskDescByNumber";

        /**
         * 打开屏蔽
         */
        String openShield = "https://api.example/msis/mnt/example-mnt-filter-api/mnt/filter/open/shield";

        /**
         * 关闭屏蔽
         */
        String closeShield = "https://api.example/msis/mnt/example-mnt-filter-api/mnt/filter/close/shield?eleContractNo=";

        /**
         * 打开过滤器
         */
        String openFilter = "https://app.example/simp/mts/MTSService/lehy/openFilter";

        /**
         * 关闭过滤器
         */
        String shutFilter = "https://app.example/simp/mts/MTSService/lehy/shutFilter";
        /**
         * 查询过滤器
         */
        String filterQuery = "https://api.example/msis/mnt/example-mnt-filter-api/mnt/elevator/filter/query";

        /**
         * 查询电梯
         */
        String elevatorQuery = "https://api.example/msis/mnt/example-mnt-filter-api/mnt/elevator/query";

        /**
         * 获取CC1007过滤器时间
         */
        String timeQuery = "https://api.example/msis/mnt/example-mnt-filter-api/mnt/filter/time/query?filterCode=1007";

        /**
         * 上传原始列操数据
         */
        String uploadOriginalData = "debugcontrol/ele-debug/upload-primeval-data";

        /**
         * 上传缓存列操数据
         */
        String uploadingCachedData = "debugcontrol/ele-debug/upload-cache-data";

        /**
         * 调试中电梯数量
         */
        String CountDebuggingEle = "debugcontrol/ele-debug/count-debugging-ele";

        /**
         * 调试中电梯列表
         */
        String listDebuggingEle = "debugcontrol/ele-debug/list-debugging-ele";
    }
}
