/*
 * String keys for events posted around the app: Bluetooth reads and writes of memory, flash,
 * parameters and record tables, plus login, file moves, downloads, uploads and update checks. As
 * interface fields, all are implicitly public static final compile-time constants, so javac copies
 * each value into every class that uses it, and changing a value means rebuilding those classes.
 * Most values repeat their constant's name exactly. Two constants holding the same value are
 * indistinguishable once only the string is passed along.
 */
package com.dranerel.intelligent.elevator.connect.util;

/**
 * EventPost常量
 */
public interface EventConstant {
    /**
     * CONNECT and DISCONNECT hold distinct values, so a handler can branch on either one.
     */
    String CONNECT = "CONNECT";
    String DISCONNECT = "DISCONNECT";
    String ELEVATORFUNCTION = "ELEVATORFUNCTION";
    String PROCEDURELIST = "PROCEDURELIST";

    String READ_OVER = "READ_OVER";
    String WRITE_OVER = "WRITE_OVER";
    String neicun_XIE = "neicun_XIE";
    String NeiCun_LianXu = "NeiCun_LianXu";
    String NeiCun_LianXu1 = "NeiCun_LianXu1";
    /**
     * NeiCun here and NEICUN further down differ only in letter case. String equality in Java is
     * case-sensitive, so they are separate keys.
     */
    String NeiCun = "NeiCun";
    String Bluetooth_FaultRecordFlag = "Bluetooth_FaultRecordFlag";// 故障记录
    /**
     * Each record-table flag is paired with a ...FlagRead key whose value differs, so the two can
     * be handled apart. Keep a new table's pair distinct in the same way.
     */
    String Bluetooth_FaultRecordFlagRead = "Bluetooth_FaultRecordFlagRead";
    String Bluetooth_FaultManageRecordFlag = "Bluetooth_FaultManageRecordFlag";// 故障管理记录表
    String Bluetooth_FaultManageRecordFlagRead = "Bluetooth_FaultManageRecordFlagRead";
    String Bluetooth_AlertRecordFlag = "Bluetooth_AlertRecordFlag";// 告示记录表
    String Bluetooth_AlertRecordFlagRead = "Bluetooth_AlertRecordFlagRead";
    String Bluetooth_FaultMaintainRecordFlag = "Bluetooth_FaultMaintainRecordFlag";//故障维修记录表
    String Bluetooth_FaultMaintainRecordFlagRead = "Bluetooth_FaultMaintainRecordFlagRead";

    /**
     * QUANXIAN and QUANXIAN1 have different values, as do the CHUANSHU variants below. A numeric
     * suffix makes a separate key, not an alias.
     */
    String QUANXIAN = "QUANXIAN";
    String QUANXIAN1 = "QUANXIAN1";
    String CHUANSHU1 = "CHUANSHU1";

    String CHUANSHU = "CHUANSHU";
    String CHUANSHU2 = "CHUANSHU2";
    String BYDATA = "BYDATA";
    String BYDATAA = "BYDATAA";

    String CHENGGONG = "CHENGGONG";// 连接成功标志
    String SHIBAI = "SHIBAI";

    /**
     * TaskReleaseInfoByJobNo1 and TaskReleaseInfoByJobNo differ in value, so matching on one never
     * catches the other.
     */
    String TaskReleaseInfoByJobNo1 = "TaskReleaseInfoByJobNo1";
    String TaskReleaseInfoByJobNo = "TaskReleaseInfoByJobNo";
    String TaskDescByNumber = "TaskDescByNumber";
    String CodeScanREMAKINGHISTORY = "CodeScanREMAKINGHISTORY";
    String REMAKINGHISTORY = "REMAKINGHISTORY";
    String Connection_failed = "Connection_failed";
    String ManualConnection = "ManualConnection";

    String WangLuiYiCheng = "WangLuiYiCheng";
    /**
     * Differs in case from NeiCun above, so it does not equal it as a string.
     */
    String NEICUN = "NEICUN";
    String BIND_BAUD = "BIND_BAUD";
    String BaoCun_DuFlash = "BaoCun_DuFlash";
    String FlashSweep = "FlashSweep";
    String SetTime = "SetTime";


    String YANZHENGMA = "YANZHENGMA";
    String RENA = "RENA";
    String LOGIN = "LOGIN";
    /**
     * LOGIN_SUCCESS and LOGIN_onError hold separate values, unlike some pairs further down that
     * share one.
     */
    String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    String LOGIN_onError = "LOGIN_onError";

    String UPDATAFILENAME = "UPDATAFILENAME";
    String PROGRAMFILEURLLIST = "PROGRAMFILEURLLIST";
    String UPDETAFILES = "UPDETAFILES";
    String GENGGAI_MINGZI = "GENGGAI_MINGZI";

    String Flash_Name = "Flash_Name";

    String ListHETONGHAO = "ListHETONGHAO";
    String HETONGHAO = "HETONGHAO";
    String WHUTELIST = "WHUTELIST";
    String SCAN = "SCAN";
    String SHANGCHUAN = "SHANGCHUAN";
    String VISIBLE = "VISIBLE";
    String GONE = "GONE";
    String FANHUI = "FANHUI";
    String TUICHU = "TUICHU";
    String LUJING = "LUJING";
    String ADDFOLDER = "ADDFOLDER";
    String DOWNLOADFILE = "DOWNLOADFILE";
    String DELETEFILE = "DELETEFILE";
    String MOVEFILE = "MOVEFILE";
    String UPLOADFILE = "UPLOADFILE";
    String PLATESWEEP = "PLATESWEEP";

    /**
     * Lower-case names follow the same rule as the rest: each value matches the name's spelling
     * exactly, case included.
     */
    String diandigongeng = "diandigongeng";
    String loucengyuzhibiao = "loucengyuzhibiao";
    /**
     * The _HOME variants below carry values distinct from CHECKUPDATE_SUCCESS and
     * CHECKUPDATE_ERROR, so they form a separate pair of keys.
     */
    String CHECKUPDATE_SUCCESS = "CHECKUPDATE_SUCCESS";
    String CHECKUPDATE_ERROR = "CHECKUPDATE_ERROR";
    String HOMEFAULTCODE_ERROR = "HOMEFAULTCODE_ERROR";
    String HOMEFAULTCODE_SUCCESS = "HOMEFAULTCODE_SUCCESS";
    String loucengyuzhibiaoChengGong = "loucengyuzhibiaoChengGong";
    String CHECKUPDATE_SUCCESS_HOME = "CHECKUPDATE_SUCCESS_HOME";
    String CHECKUPDATE_ERROR_HOME = "CHECKUPDATE_ERROR_HOME";
    String UPLOAD_ORIGINAL_INTERFACE_SUCCESS = "UPLOAD_ORIGINAL_INTERFACE_SUCCESS";
    String UPLOAD_ORIGINAL_INTERFACE_ERROR = "UPLOAD_CACHE_INTERFACE_ERROR";
    String UPLOAD_CACHE_INTERFACE_SUCCESS = "UPLOAD_CACHE_INTERFACE_SUCCESS";
    String UPLOAD_CACHE_INTERFACE_ERROR = "UPLOAD_CACHE_INTERFACE_ERROR";
    String USER_AUTH_UPDATE_ERROR = "USER_AUTH_UPDATE_ERROR";
    String USER_AUTH_UPDATE = "USER_AUTH_UPDATE";
    String WHITELIST_ERROR = "WHITELIST_ERROR";
    String FAULTCODE_SUCCESS = "FAULTCODE_SUCCESS";
    String FLASH_XIE = "FLASH_XIE";
    String XunXingTongJi_XIE = "FLASH_XIE";
    String FeedBack_onError = "FeedBack_onError";
    String LouCengYuZhiBiao_XIE = "LouCengYuZhiBiao_XIE";
    String ETCodeScanREMAKINGHISTORY = "ETCodeScanREMAKINGHISTORY";
    String DTHETONGHAO = "DTHETONGHAO";
    String DTREMAKINGHISTORY = "DTREMAKINGHISTORY";
    String RenWU_XiaZai = "RenWU_XiaZai";
    String Bluetooth_DuFlash = "Bluetooth_DuFlash";
    String Bluetooth_GuZhang = "Bluetooth_GuZhang";
    String FeedBack_SUCCESS = "FeedBack_SUCCESS";
    String Bluetooth_ContinuousRead40 = "Bluetooth_ContinuousRead40";
    String getCountermeasuresFail = "getCountermeasuresFail";
    /**
     * All three getCountermeasuresForTroubleshoot constants hold the same value, without the
     * numeric suffix. As strings they are one key, and anything equal to one equals all three.
     */
    String getCountermeasuresForTroubleshoot1 = "getCountermeasuresForTroubleshoot";
    String getCountermeasuresForTroubleshoot2 = "getCountermeasuresForTroubleshoot";
    String getCountermeasuresForTroubleshoot3 = "getCountermeasuresForTroubleshoot";
    String Bluetooth_Runnung = "Bluetooth_Runnung";
    /**
     * The value repeats the name, BLE prefix and all, with no Bluetooth_ prefix like its
     * neighbours.
     */
    String BLE_CONNECT_STATUS = "BLE_CONNECT_STATUS";
    String Bluetooth_LianXu = "Bluetooth_LianXu";
    String Bluetooth_KongZhilishi = "Bluetooth_KongZhilishi";
    String Bluetooth_KongZhiShiShi = "Bluetooth_KongZhiShiShi";
    String Bluetooth_guanliShiShi = "Bluetooth_guanliShiShi";
    String Bluetooth_ChengXu = "Bluetooth_ChengXu";
    String Bluetooth_Et = "Bluetooth_Et";
    String Bluetooth_ELE200 = "Bluetooth_ELE200";
    String Bluetooth_ELE200TYPE = "Bluetooth_ELE200TYPE";
    String Bluetooth_Readmemory = "Bluetooth_Readmemory";
    String Bluetooth_CPUCODE = "Bluetooth_CPUCODE";
    String Bluetooth_DuFlashJinDu = "Bluetooth_DuFlashJinDu";
    String Bluetooth_WriteCode = "Bluetooth_WriteCode";
    String Bluetooth_XieRuRunnung = "Bluetooth_XieRuRunnung";
    String Bluetooth_XieFlash = "Bluetooth_XieFlash";
    String Bluetooth_XieFlashJinDu = "Bluetooth_XieFlashJinDu";
    String Bluetooth_ReadTable = "Bluetooth_ReadTable";
    String Bluetooth_XieRuReadTableAns = "Bluetooth_XieRuReadTableAns";
    String Bluetooth_QingKongRunnung = "Bluetooth_QingKongRunnung";
    String Bluetooth_SetTime = "Bluetooth_SetTime";
    String Bluetooth_ReadMemoryFlag = "Bluetooth_ReadMemoryFlag";
    String Bluetooth_WriteMemoryFlag = "Bluetooth_WriteMemoryFlag";
    String Bluetooth_WriteParamsFlag = "Bluetooth_WriteParamsFlag";
    String Bluetooth_ReadParamsFlag = "Bluetooth_ReadParamsFlag";
    String Bluetooth_XieTime = "Bluetooth_XieTime";

    /**
     * A new constant needs a value not already used here, unless its events are meant to be
     * indistinguishable from an existing key.
     */
    String AddOperationLog = "AddOperationLog";
    String CANSHU = "CANSHU";
    String CountDebuggingEle_ERROR = "CountDebuggingEle_ERROR";
    String CountDebuggingEle_SUCCESS = "CountDebuggingEle_SUCCESS";
    String FLOORPRESETABLE = "FLOORPRESETABLE";
    String FLOORPRESETABLE_SAOYISAO = "FLOORPRESETABLE_SAOYISAO";
    String PLATECODE = "PLATECODE";
    String PLATEVERIFICATION = "PLATEVERIFICATION";
    String UPLOAD = "UPLOAD";
    String Writtentotheend = "Writtentotheend";
    String XIAZAI_ERROR = "XIAZAI_ERROR";
    /**
     * XIAZAI_ERROR and XIAZAI_SUCCESS are separate keys with distinct values.
     */
    String XIAZAI_SUCCESS = "XIAZAI_SUCCESS";
    String getListDebuggingEle_ERROR = "getListDebuggingEle_ERROR";
    String getListDebuggingEle_SUCCESS = "getListDebuggingEle_SUCCESS";
}
