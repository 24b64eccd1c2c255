/*
 * Holds a nested tree of mutable records that describe a device: result and type strings plus a
 * DeviceResponseBean, which carries tips and a list of DataListBean entries. Each entry splits
 * into base-info and sys-info lists, and those hold further per-topic lists. Every level is a
 * plain field with a getter and setter; no method here validates, converts or copies, so objects
 * and lists are shared by reference with whoever set them. Unset object and list fields read as
 * null and int fields as 0, so each level needs a null check on the way down, as in
 * getDeviceResponse().getDataList().get(0).getBaseInfoList(). No setter depends on another having
 * run first.
 */
package com.jalriza.devicescan.entities;

import java.util.List;

public class AboutDeviceBean {

    /**
     * Root of the nested payload. It stays null until setDeviceResponse runs, and
     * getDeviceResponse hands back that same instance, not a copy.
     */
    private DeviceResponseBean deviceResponse;
    /**
     * result and type are kept as raw strings. Nothing here checks or limits their values, so any
     * comparison against expected codes happens in the caller.
     */
    private String result;
    private String type;

    public DeviceResponseBean getDeviceResponse() {
        return deviceResponse;
    }

    public void setDeviceResponse(DeviceResponseBean deviceResponse) {
        this.deviceResponse = deviceResponse;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Middle level of the tree: a tips string next to the list of DataListBean records. Both start
     * null, and a null list and an empty list are different states that callers must tell apart.
     */
    public static class DeviceResponseBean {

        private String tips;
        private List<DataListBean> dataList;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * Stores the caller's list reference directly. Later changes made through either the
         * caller's reference or getDataList are seen by both.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Each entry pairs two independent lists, one of BaseInfoListBean and one of
         * SysInfoListBean. Nothing ties their sizes or indexes together, so index 0 in one need
         * not describe the same thing as index 0 in the other, and either list may be null while
         * the other is set.
         */
        public static class DataListBean {
            private List<BaseInfoListBean> baseInfoList;
            private List<SysInfoListBean> sysInfoList;

            public List<BaseInfoListBean> getBaseInfoList() {
                return baseInfoList;
            }

            public void setBaseInfoList(List<BaseInfoListBean> baseInfoList) {
                this.baseInfoList = baseInfoList;
            }

            public List<SysInfoListBean> getSysInfoList() {
                return sysInfoList;
            }

            public void setSysInfoList(List<SysInfoListBean> sysInfoList) {
                this.sysInfoList = sysInfoList;
            }

            /**
             * Largest record in the tree: flat string fields, one nested FpgaInfoBean, one int,
             * and eight lists of small per-topic records. dev4GInfo is the only primitive, so it
             * reads 0 when never set, while every other field reads null.
             */
            public static class BaseInfoListBean {

                /**
                 * updateTime is kept as text; no date parsing or format check happens here, so any
                 * string is accepted.
                 */
                private String updateTime;
                private String devName;
                private String devNo;
                private String distinguish;
                private FpgaInfoBean fpgaInfo;
                /**
                 * ip4G is a plain string with no address validation, unlike any typed address
                 * class.
                 */
                private String ip4G;
                private String networkStatus;
                private String networkType;
                /**
                 * The getter and setter names follow this field's spelling, so renaming the field
                 * means changing getOpreator, setOpreator and every caller together.
                 */
                private String opreator;
                private String simStatus;
                private String toGroup;
                /**
                 * dev4GInfo is an int, unlike its string neighbours, so getDev4GInfo cannot tell a
                 * field that was never set from one set to 0.
                 */
                private int dev4GInfo;
                /**
                 * authFlag, authCode and custCode are independent strings. Nothing here requires a
                 * code to be present when a flag is set, or the reverse.
                 */
                private String authFlag;
                private String authCode;
                private String custCode;

                public String getAuthCode() {
                    return authCode;
                }

                public void setAuthCode(String authCode) {
                    this.authCode = authCode;
                }

                public String getAuthFlag() {
                    return authFlag;
                }

                public void setAuthFlag(String authFlag) {
                    this.authFlag = authFlag;
                }

                public String getCustCode() {
                    return custCode;
                }

                public void setCustCode(String custCode) {
                    this.custCode = custCode;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getDevName() {
                    return devName;
                }

                public void setDevName(String devName) {
                    this.devName = devName;
                }

                public String getDevNo() {
                    return devNo;
                }

                public void setDevNo(String devNo) {
                    this.devNo = devNo;
                }

                public String getDistinguish() {
                    return distinguish;
                }

                public void setDistinguish(String distinguish) {
                    this.distinguish = distinguish;
                }

                /**
                 * Returns the nested FpgaInfoBean instance itself, so changes made through the
                 * returned object alter this record as well.
                 */
                public FpgaInfoBean getFpgaInfo() {
                    return fpgaInfo;
                }

                public void setFpgaInfo(FpgaInfoBean fpgaInfo) {
                    this.fpgaInfo = fpgaInfo;
                }

                public String getIp4G() {
                    return ip4G;
                }

                public void setIp4G(String ip4G) {
                    this.ip4G = ip4G;
                }

                public String getNetworkStatus() {
                    return networkStatus;
                }

                public void setNetworkStatus(String networkStatus) {
                    this.networkStatus = networkStatus;
                }

                public String getNetworkType() {
                    return networkType;
                }

                public void setNetworkType(String networkType) {
                    this.networkType = networkType;
                }

                public String getOpreator() {
                    return opreator;
                }

                public void setOpreator(String opreator) {
                    this.opreator = opreator;
                }

                public String getSimStatus() {
                    return simStatus;
                }

                public void setSimStatus(String simStatus) {
                    this.simStatus = simStatus;
                }

                public String getToGroup() {
                    return toGroup;
                }

                public void setToGroup(String toGroup) {
                    this.toGroup = toGroup;
                }

                public int getDev4GInfo() {
                    return dev4GInfo;
                }

                public void setDev4GInfo(int dev4GInfo) {
                    this.dev4GInfo = dev4GInfo;
                }

                /**
                 * The list fields are declared after the scalar accessors, which has no effect on
                 * behaviour. Each list stays null until its setter runs.
                 */
                private List<AppStatusInfoBean> appStatusInfo;
                private List<AppStatusListBean> appStatusList;
                private List<ChannelInfoListBean> channelInfoList;
                private List<GisPositionListBean> gisPositionList;
                /**
                 * heartInfo has a singular name but is a list, so callers get a
                 * List<HeartInfoBean> and must choose an entry, checking first for null or an
                 * empty list.
                 */
                private List<HeartInfoBean> heartInfo;
                private List<NetStatusListBean> netStatusList;
                private List<ProgramInfoListBean> programInfoList;
                private List<SysStatusListBean> sysStatusList;

                public List<AppStatusInfoBean> getAppStatusInfo() {
                    return appStatusInfo;
                }

                public void setAppStatusInfo(List<AppStatusInfoBean> appStatusInfo) {
                    this.appStatusInfo = appStatusInfo;
                }

                public List<AppStatusListBean> getAppStatusList() {
                    return appStatusList;
                }

                public void setAppStatusList(List<AppStatusListBean> appStatusList) {
                    this.appStatusList = appStatusList;
                }

                public List<ChannelInfoListBean> getChannelInfoList() {
                    return channelInfoList;
                }

                public void setChannelInfoList(List<ChannelInfoListBean> channelInfoList) {
                    this.channelInfoList = channelInfoList;
                }

                public List<GisPositionListBean> getGisPositionList() {
                    return gisPositionList;
                }

                public void setGisPositionList(List<GisPositionListBean> gisPositionList) {
                    this.gisPositionList = gisPositionList;
                }

                public List<HeartInfoBean> getHeartInfo() {
                    return heartInfo;
                }

                public void setHeartInfo(List<HeartInfoBean> heartInfo) {
                    this.heartInfo = heartInfo;
                }

                public List<NetStatusListBean> getNetStatusList() {
                    return netStatusList;
                }

                public void setNetStatusList(List<NetStatusListBean> netStatusList) {
                    this.netStatusList = netStatusList;
                }

                public List<ProgramInfoListBean> getProgramInfoList() {
                    return programInfoList;
                }

                public void setProgramInfoList(List<ProgramInfoListBean> programInfoList) {
                    this.programInfoList = programInfoList;
                }

                public List<SysStatusListBean> getSysStatusList() {
                    return sysStatusList;
                }

                public void setSysStatusList(List<SysStatusListBean> sysStatusList) {
                    this.sysStatusList = sysStatusList;
                }

                /**
                 * Two strings: fpgaBrightness is stored as text, so any numeric use needs parsing
                 * by the caller, and a non-numeric value is not rejected here.
                 */
                public static class FpgaInfoBean {

                    private String fpgaBrightness;
                    private String fpgaVersion;

                    public String getFpgaBrightness() {
                        return fpgaBrightness;
                    }

                    public void setFpgaBrightness(String fpgaBrightness) {
                        this.fpgaBrightness = fpgaBrightness;
                    }

                    public String getFpgaVersion() {
                        return fpgaVersion;
                    }

                    public void setFpgaVersion(String fpgaVersion) {
                        this.fpgaVersion = fpgaVersion;
                    }
                }

                /**
                 * Four status and version pairs (monitor, config, player, upgrade), each pair made
                 * of two independent strings with no check that a version accompanies its status.
                 */
                public static class AppStatusInfoBean {

                    private String monitorStatus;
                    private String monitorVersion;
                    private String configStatus;
                    private String configVersion;
                    /**
                     * AppStatusListBean also has a playerStatus field. The two classes store it
                     * separately, and nothing keeps the two values in agreement.
                     */
                    private String playerStatus;
                    private String playerVersion;
                    private String upgradeStatus;
                    private String upgradeVersion;

                    public String getMonitorStatus() {
                        return monitorStatus;
                    }

                    public void setMonitorStatus(String monitorStatus) {
                        this.monitorStatus = monitorStatus;
                    }

                    public String getMonitorVersion() {
                        return monitorVersion;
                    }

                    public void setMonitorVersion(String monitorVersion) {
                        this.monitorVersion = monitorVersion;
                    }

                    public String getConfigStatus() {
                        return configStatus;
                    }

                    public void setConfigStatus(String configStatus) {
                        this.configStatus = configStatus;
                    }

                    public String getConfigVersion() {
                        return configVersion;
                    }

                    public void setConfigVersion(String configVersion) {
                        this.configVersion = configVersion;
                    }

                    public String getPlayerStatus() {
                        return playerStatus;
                    }

                    public void setPlayerStatus(String playerStatus) {
                        this.playerStatus = playerStatus;
                    }

                    public String getPlayerVersion() {
                        return playerVersion;
                    }

                    public void setPlayerVersion(String playerVersion) {
                        this.playerVersion = playerVersion;
                    }

                    public String getUpgradeStatus() {
                        return upgradeStatus;
                    }

                    public void setUpgradeStatus(String upgradeStatus) {
                        this.upgradeStatus = upgradeStatus;
                    }

                    public String getUpgradeVersion() {
                        return upgradeVersion;
                    }

                    public void setUpgradeVersion(String upgradeVersion) {
                        this.upgradeVersion = upgradeVersion;
                    }
                }

                /**
                 * cacheSize and logSize are strings with no unit handling or numeric conversion
                 * here, so a value such as "12MB" and a value such as "12" are both stored
                 * unchanged.
                 */
                public static class AppStatusListBean {

                    private String cacheSize;
                    private String logSize;
                    private String playerStatus;

                    public String getCacheSize() {
                        return cacheSize;
                    }

                    public void setCacheSize(String cacheSize) {
                        this.cacheSize = cacheSize;
                    }

                    public String getLogSize() {
                        return logSize;
                    }

                    public void setLogSize(String logSize) {
                        this.logSize = logSize;
                    }

                    public String getPlayerStatus() {
                        return playerStatus;
                    }

                    public void setPlayerStatus(String playerStatus) {
                        this.playerStatus = playerStatus;
                    }
                }

                /**
                 * Pairs a channel string with a count string, just as ProgramInfoListBean pairs
                 * program with count. Because count is text, a reader must parse "12" itself, and
                 * a non-numeric count is not rejected here.
                 */
                public static class ChannelInfoListBean {

                    private String channel;
                    private String count;

                    public String getChannel() {
                        return channel;
                    }

                    public void setChannel(String channel) {
                        this.channel = channel;
                    }

                    public String getCount() {
                        return count;
                    }

                    public void setCount(String count) {
                        this.count = count;
                    }
                }

                /**
                 * latitude and longitude are strings, so their precision is kept exactly as given.
                 * No range check for plus or minus 90 and 180 degrees is done here.
                 */
                public static class GisPositionListBean {

                    private String latitude;
                    private String longitude;

                    public String getLatitude() {
                        return latitude;
                    }

                    public void setLatitude(String latitude) {
                        this.latitude = latitude;
                    }

                    public String getLongitude() {
                        return longitude;
                    }

                    public void setLongitude(String longitude) {
                        this.longitude = longitude;
                    }
                }

                /**
                 * Seven independent strings, including gpsStrenght, satellite and fmt, with no
                 * parsing or range checks on any of them.
                 */
                public static class HeartInfoBean {

                    private String address;
                    private String display;
                    private String fmt;
                    private String gpsStrenght;
                    private String satellite;
                    private String systemIncremental;
                    private String systemVersion;

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public String getDisplay() {
                        return display;
                    }

                    public void setDisplay(String display) {
                        this.display = display;
                    }

                    public String getFmt() {
                        return fmt;
                    }

                    public void setFmt(String fmt) {
                        this.fmt = fmt;
                    }

                    public String getGpsStrenght() {
                        return gpsStrenght;
                    }

                    public void setGpsStrenght(String gpsStrenght) {
                        this.gpsStrenght = gpsStrenght;
                    }

                    public String getSatellite() {
                        return satellite;
                    }

                    public void setSatellite(String satellite) {
                        this.satellite = satellite;
                    }

                    public String getSystemIncremental() {
                        return systemIncremental;
                    }

                    public void setSystemIncremental(String systemIncremental) {
                        this.systemIncremental = systemIncremental;
                    }

                    public String getSystemVersion() {
                        return systemVersion;
                    }

                    public void setSystemVersion(String systemVersion) {
                        this.systemVersion = systemVersion;
                    }
                }

                /**
                 * Five switch and status strings. Their values are not limited to any on or off
                 * set here, so callers must compare the text themselves and handle null.
                 */
                public static class NetStatusListBean {

                    private String etherNetworkShare;
                    private String apSwitchStatus;
                    private String noNetRestartSwitch;
                    private String reset4gSwitch;
                    private String share4gNetworkSwitch;

                    public String getEtherNetworkShare() {
                        return etherNetworkShare;
                    }

                    public void setEtherNetworkShare(String etherNetworkShare) {
                        this.etherNetworkShare = etherNetworkShare;
                    }

                    public String getApSwitchStatus() {
                        return apSwitchStatus;
                    }

                    public void setApSwitchStatus(String apSwitchStatus) {
                        this.apSwitchStatus = apSwitchStatus;
                    }

                    public String getNoNetRestartSwitch() {
                        return noNetRestartSwitch;
                    }

                    public void setNoNetRestartSwitch(String noNetRestartSwitch) {
                        this.noNetRestartSwitch = noNetRestartSwitch;
                    }

                    public String getReset4gSwitch() {
                        return reset4gSwitch;
                    }

                    public void setReset4gSwitch(String reset4gSwitch) {
                        this.reset4gSwitch = reset4gSwitch;
                    }

                    public String getShare4gNetworkSwitch() {
                        return share4gNetworkSwitch;
                    }

                    public void setShare4gNetworkSwitch(String share4gNetworkSwitch) {
                        this.share4gNetworkSwitch = share4gNetworkSwitch;
                    }
                }

                public static class ProgramInfoListBean {

                    private String count;
                    private String program;

                    public String getCount() {
                        return count;
                    }

                    public void setCount(String count) {
                        this.count = count;
                    }

                    public String getProgram() {
                        return program;
                    }

                    public void setProgram(String program) {
                        this.program = program;
                    }
                }

                /**
                 * cpuRate, distRate and memoryRate are strings, so "35%" and "0.35" are both
                 * stored as given. Nothing here converts them to numbers or checks their range.
                 */
                public static class SysStatusListBean {

                    private String cpuRate;
                    private String distRate;
                    private String memoryRate;

                    public String getCpuRate() {
                        return cpuRate;
                    }

                    public void setCpuRate(String cpuRate) {
                        this.cpuRate = cpuRate;
                    }

                    public String getDistRate() {
                        return distRate;
                    }

                    public void setDistRate(String distRate) {
                        this.distRate = distRate;
                    }

                    public String getMemoryRate() {
                        return memoryRate;
                    }

                    public void setMemoryRate(String memoryRate) {
                        this.memoryRate = memoryRate;
                    }
                }
            }

            /**
             * Descriptive strings for version, cpu, hardDisk, memory and runTime, two ints, and a
             * list of network interfaces. Only the ints have a non-null default.
             */
            public static class SysInfoListBean {

                private String sysVersion;
                private String cpu;
                private String hardDisk;
                private String memory;
                private String runTime;
                /**
                 * bootCount and screenState are ints, so both read 0 until set, and the meaning of
                 * screenState codes is not defined in this class.
                 */
                private int bootCount;
                private int screenState;
                private List<NetInfoListBean> netInfoList;

                public String getSysVersion() {
                    return sysVersion;
                }

                public void setSysVersion(String sysVersion) {
                    this.sysVersion = sysVersion;
                }

                public String getCpu() {
                    return cpu;
                }

                public void setCpu(String cpu) {
                    this.cpu = cpu;
                }

                public String getHardDisk() {
                    return hardDisk;
                }

                public void setHardDisk(String hardDisk) {
                    this.hardDisk = hardDisk;
                }

                public String getMemory() {
                    return memory;
                }

                public void setMemory(String memory) {
                    this.memory = memory;
                }

                public String getRunTime() {
                    return runTime;
                }

                public void setRunTime(String runTime) {
                    this.runTime = runTime;
                }

                public int getBootCount() {
                    return bootCount;
                }

                public void setBootCount(int bootCount) {
                    this.bootCount = bootCount;
                }

                public int getScreenState() {
                    return screenState;
                }

                public void setScreenState(int screenState) {
                    this.screenState = screenState;
                }

                public List<NetInfoListBean> getNetInfoList() {
                    return netInfoList;
                }

                public void setNetInfoList(List<NetInfoListBean> netInfoList) {
                    this.netInfoList = netInfoList;
                }

                /**
                 * Address settings as six strings: ip, mask, gate, mac, dns and dns1. No format
                 * checks are made, so a mask given as a prefix length and one given as dotted
                 * quads are both stored unchanged.
                 */
                public static class NetInfoListBean {

                    private String ip;
                    private String mask;
                    private String gate;
                    private String mac;
                    private String dns;
                    private String dns1;

                    /**
                     * The accessors are ordered differently from the fields, which has no effect.
                     * Each returns its field as stored.
                     */
                    public String getDns() {
                        return dns;
                    }

                    public void setDns(String dns) {
                        this.dns = dns;
                    }

                    public String getDns1() {
                        return dns1;
                    }

                    public void setDns1(String dns1) {
                        this.dns1 = dns1;
                    }

                    public String getGate() {
                        return gate;
                    }

                    public void setGate(String gate) {
                        this.gate = gate;
                    }

                    public String getIp() {
                        return ip;
                    }

                    public void setIp(String ip) {
                        this.ip = ip;
                    }

                    public String getMac() {
                        return mac;
                    }

                    public void setMac(String mac) {
                        this.mac = mac;
                    }

                    public String getMask() {
                        return mask;
                    }

                    public void setMask(String mask) {
                        this.mask = mask;
                    }
                }
            }
        }
    }
}
