/*
 * Decodes byte frames and XML answered by a device into result objects and string lists.
 * getMessageResultObject splits a raw frame into header, command, length, content and end byte
 * arrays according to the command that was requested. The version and card list methods read the
 * content bytes of such a MessageResult in fixed two-byte and 32-byte records and turn them into
 * '|'-separated strings. getContentLength keeps a declared length within the bytes actually
 * received. Program file descriptions arrive as XML and are mapped into ProgramFileDiscription
 * through a dom4j SAXReader.
 */
package com.jalriza.common.utils;

import com.jalriza.entity.q3.Device;
import com.jalriza.entity.q3.MessageResult;
import com.jalriza.entity.q3.ProgramFileDiscription;
import com.jalriza.entity.q3.ProgramFileDiscriptionDetail;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

/**
 * 对消息返回结果进行解析
 */
public class ResultParserUtil {

    /**
     * Returns one entry per two-byte pair of the content. The first pair is tagged "|Q3", and each
     * later pair is tagged with the card type StringUtil derives from its formatted version. The
     * content must hold at least two bytes, or reading index 1 throws.
     */
    public static List<String> getDeviceVersionList(MessageResult messageResult) {
        List<String> deviceVersionList = new ArrayList<>();
        byte[] bytContentData = messageResult.getBytContentData();

        // & 0xFF reads each byte unsigned, 0 to 255, so values above 127 are not passed on as
        // negatives.
        int devVersionInt = bytContentData[0] & 0xFF;
        String devVersionHex = StringUtil.ConvertIntByteForVersionData(devVersionInt);
        devVersionInt = bytContentData[1] & 0xFF;
        devVersionHex += StringUtil.ConvertIntByteForVersionData(devVersionInt);
        String devVersionPos = StringUtil.FormatDeviceVersionData(devVersionHex);
        deviceVersionList.add(devVersionPos + "|Q3");


        // i stops at length - 2 so that i + 1 stays in range, and an odd trailing byte is ignored:
        // 7 bytes give pairs at 2 and 4, three entries in total.
        for (int i = 2; i <= bytContentData.length - 2; i += 2) {
            devVersionInt = bytContentData[i] & 0xFF;
            devVersionHex = StringUtil.ConvertIntByteForVersionData(devVersionInt);
            devVersionInt = bytContentData[i + 1] & 0xFF;
            devVersionHex += StringUtil.ConvertIntByteForVersionData(devVersionInt);
            devVersionPos = StringUtil.FormatDeviceVersionData(devVersionHex);
            deviceVersionList.add(devVersionPos + "|" + StringUtil.getRecieveCardTypeValue(devVersionPos));
        }

        return deviceVersionList;
    }

    /**
     * Splits the content into 32-byte records, one list entry each, made of six fields that are
     * each followed by '|'. The content length is expected to be a multiple of 32, so that every
     * offset up to i + 31 exists.
     */
    public static List<String> getDeviceCardList(MessageResult messageResult) {
        List<String> deviceCardList = new ArrayList<>();
        byte[] bytContentData = messageResult.getBytContentData();
        for (int i = 0; i <= bytContentData.length - 1; i += 32) {
            String cardParamStr1 = "";
            String cardParamStr2 = "";
            String cardParamStr3 = "";
            String cardParamStr4 = "";
            String cardParamStr5 = "";
            String cardParamStr6 = "";

            cardParamStr1 = String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i, i + 1)[0])) + "."
                    + String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 1, i + 2)[0])) + "."
                    + String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 2, i + 3)[0])) + "."
                    + String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 3, i + 4)[0]));

            cardParamStr2 = String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 4, i + 5)[0])) + "."
                    + String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 5, i + 6)[0])) + "."
                    + String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 6, i + 7)[0])) + "."
                    + String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 7, i + 8)[0]));

            cardParamStr3 = String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 8, i + 9)[0])) + "."
                    + String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 9, i + 10)[0])) + "."
                    + String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 10, i + 11)[0])) + "."
                    + String.valueOf(NumberToolsUtil.byteToUnInt(ArrayUtil.copyOfRange(bytContentData, i + 11, i + 12)[0]));

            // Bytes 12-17 are hex-encoded one by one by HexUtil and joined with '-'.
            cardParamStr4 = HexUtil.encodeHexStr(ArrayUtil.copyOfRange(bytContentData, i + 12, i + 13), false) + "-" +
                    HexUtil.encodeHexStr(ArrayUtil.copyOfRange(bytContentData, i + 13, i + 14), false) + "-" +
                    HexUtil.encodeHexStr(ArrayUtil.copyOfRange(bytContentData, i + 14, i + 15), false) + "-" +
                    HexUtil.encodeHexStr(ArrayUtil.copyOfRange(bytContentData, i + 15, i + 16), false) + "-" +
                    HexUtil.encodeHexStr(ArrayUtil.copyOfRange(bytContentData, i + 16, i + 17), false) + "-" +
                    HexUtil.encodeHexStr(ArrayUtil.copyOfRange(bytContentData, i + 17, i + 18), false);

            // Bytes 18-21 are read unsigned with & 0xFF instead of byteToUnInt and joined in the
            // same dotted way.
            cardParamStr5 = String.valueOf(ArrayUtil.copyOfRange(bytContentData, i + 18, i + 19)[0] & 0xFF) + "."
                    + String.valueOf(ArrayUtil.copyOfRange(bytContentData, i + 19, i + 20)[0] & 0xFF) + "."
                    + String.valueOf(ArrayUtil.copyOfRange(bytContentData, i + 20, i + 21)[0] & 0xFF) + "."
                    + String.valueOf(ArrayUtil.copyOfRange(bytContentData, i + 21, i + 22)[0] & 0xFF);

            // The last ten bytes, 22-31, are decoded in the platform default charset, and trim
            // drops padding such as trailing zero bytes and spaces.
            cardParamStr6 = new String(ArrayUtil.copyOfRange(bytContentData, i + 22, i + 32)).trim();
            deviceCardList.add(cardParamStr1 + "|" + cardParamStr2 + "|" + cardParamStr3 + "|" + cardParamStr4 + "|" + cardParamStr5 + "|" + cardParamStr6 + "|");

        }
        return deviceCardList;
    }


    /**
     * Splits a received frame by the command that was requested, not by the command byte inside
     * the frame. The usual layout is a 2-byte header, a 1-byte command, a 4-byte length at offsets
     * 3-6, content from offset 7 and a 2-byte end. Parts a case does not fill stay null, and a
     * command with no case still returns a result with every part null.
     */
    public static MessageResult getMessageResultObject(byte[] byteArray, int requestCmdType) {
        //消息头
        byte[] bytHeader = null;
        //指令类型
        byte[] bytCmdType = null;
        //数据长度
        byte[] bytContentLen = null;
        //数据内容
        byte[] bytContent = null;
        //消息尾
        byte[] bytEnd = null;
        MessageResult messageResult = null;

        switch (requestCmdType) {
            case 0x14: {
                bytHeader = ArrayUtil.copyOfRange(byteArray, 0, 2);
                bytCmdType = ArrayUtil.copyOfRange(byteArray, 2, 3);
                bytContentLen = ArrayUtil.copyOfRange(byteArray, 3, 7);
                // These commands trust the length field, clamped by getContentLength, and take the
                // end bytes right after the content: a length of 5 puts the content at 7-11 and
                // the end at 12-13.
                int contentLen = getContentLength(byteArray, bytContentLen);
                bytContent = ArrayUtil.copyOfRange(byteArray, 7, 7 + contentLen);
                bytEnd = ArrayUtil.copyOfRange(byteArray, 7 + contentLen, 7 + contentLen + 2);
                break;
            }
            case 0x18://获取屏显时间与BMP文件
            {
                // 原始数据整体作为内容返回
                bytContent = byteArray;
                break;
            }
            case 0x4://获取设备已安装节目
            {
                bytHeader = ArrayUtil.copyOfRange(byteArray, 0, 2);
                bytCmdType = ArrayUtil.copyOfRange(byteArray, 2, 3);
                bytContentLen = ArrayUtil.copyOfRange(byteArray, 3, 7);
                // These commands ignore the length field and take everything between offset 7 and
                // the last two bytes as content, so a 20-byte frame gives content 7-17 and end
                // 18-19.
                bytContent = ArrayUtil.copyOfRange(byteArray, 7, byteArray.length - 2);
                bytEnd = ArrayUtil.copyOfRange(byteArray, byteArray.length - 2, byteArray.length);
                break;
            }
            case 0x15: {
                bytHeader = ArrayUtil.copyOfRange(byteArray, 0, 2);
                bytCmdType = ArrayUtil.copyOfRange(byteArray, 2, 3);
                bytContentLen = ArrayUtil.copyOfRange(byteArray, 3, 7);
                int contentLen = getContentLength(byteArray, bytContentLen);
                bytContent = ArrayUtil.copyOfRange(byteArray, 7, 7 + contentLen);
                bytEnd = ArrayUtil.copyOfRange(byteArray, 7 + contentLen, 7 + contentLen + 2);
                break;
            }
            case 0x16: {
                bytHeader = ArrayUtil.copyOfRange(byteArray, 0, 2);
                bytCmdType = ArrayUtil.copyOfRange(byteArray, 2, 3);
                bytContentLen = ArrayUtil.copyOfRange(byteArray, 3, 7);
                int contentLen = getContentLength(byteArray, bytContentLen);
                bytContent = ArrayUtil.copyOfRange(byteArray, 7, 7 + contentLen);
                bytEnd = ArrayUtil.copyOfRange(byteArray, 7 + contentLen, 7 + contentLen + 2);
                break;
            }
            case 0x25://发送节目文件
            {
                // Only the end and the content are filled for this command. When the last two
                // bytes read as "#*" after trim they are left out of the content; otherwise the
                // content runs to the end of the array.
                bytEnd = ArrayUtil.copyOfRange(byteArray, byteArray.length - 2, byteArray.length);
                if (!new String(bytEnd).trim().equals("#*")) {
                    bytContent = ArrayUtil.copyOfRange(byteArray, 7, byteArray.length);
                } else {
                    bytContent = ArrayUtil.copyOfRange(byteArray, 7, byteArray.length - 2);
                }
                break;
            }
            case 0x3B: {
                bytHeader = ArrayUtil.copyOfRange(byteArray, 0, 2);
                bytCmdType = ArrayUtil.copyOfRange(byteArray, 2, 3);
                bytContentLen = ArrayUtil.copyOfRange(byteArray, 3, 7);
                int contentLen = getContentLength(byteArray, bytContentLen);
                bytContent = ArrayUtil.copyOfRange(byteArray, 7, 7 + contentLen);
                bytEnd = ArrayUtil.copyOfRange(byteArray, 7 + contentLen, 7 + contentLen + 2);
                break;
            }
            case 0x27://发送播放方案
            {
                bytHeader = ArrayUtil.copyOfRange(byteArray, 0, 2);
                bytCmdType = ArrayUtil.copyOfRange(byteArray, 2, 3);
                bytContentLen = ArrayUtil.copyOfRange(byteArray, 3, 7);
                bytContent = ArrayUtil.copyOfRange(byteArray, 7, byteArray.length - 2);
                bytEnd = ArrayUtil.copyOfRange(byteArray, byteArray.length - 2, byteArray.length);
                break;
            }
            case 0x28://获取设备播放方案包
            {
                bytHeader = ArrayUtil.copyOfRange(byteArray, 0, 2);
                bytCmdType = ArrayUtil.copyOfRange(byteArray, 2, 3);
                bytContentLen = ArrayUtil.copyOfRange(byteArray, 3, 7);
                int contentLen = getContentLength(byteArray, bytContentLen);
                bytContent = ArrayUtil.copyOfRange(byteArray, 7, 7 + contentLen);
                bytEnd = ArrayUtil.copyOfRange(byteArray, 7 + contentLen, 7 + contentLen + 2);
                break;
            }
        }

        messageResult = new MessageResult();
        messageResult.setBytHeaderData(bytHeader);
        messageResult.setBytCmdTypeData(bytCmdType);
        messageResult.setBytContentLenData(bytContentLen);
        messageResult.setBytContentData(bytContent);
        messageResult.setBytEndData(bytEnd);
        return messageResult;
    }

    /**
     * Reads the 4-byte length field with NumberToolsUtil.bytesToInt and clamps it to what follows
     * the 7-byte prefix. For a 20-byte array a declared 50 gives 13, and a negative value gives 0;
     * an array shorter than 7 bytes always gives 0.
     */
    private static int getContentLength(byte[] byteArray, byte[] bytContentLen) {
        int len = NumberToolsUtil.bytesToInt(bytContentLen, 0);
        int available = Math.max(byteArray.length - 7, 0);
        return Math.max(0, Math.min(len, available));
    }

    /**
     * Each files element supplies the num attribute. Its file children, with id and type
     * attributes and filename, filelen, ifoverwrite and ifok child texts, become detail entries.
     * With several files elements the last one's count and list win, since each overwrites the one
     * before. A parse error, missing value or bad number is printed, and the object is returned
     * with whatever was set so far.
     */
    public static ProgramFileDiscription getMessageResultFileInfoObject(String xml) {
        ProgramFileDiscription programFileDiscription = new ProgramFileDiscription();

        Document document = null;
        try {
            SAXReader reader = new SAXReader();
            // 不解析外部实体
            reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            document = reader.read(new StringReader(xml));
            Element root = document.getRootElement();
            System.out.println("根节点：" + root.getName());
            //遍历所有的子节点
            Iterator files = root.elementIterator("files");
            while (files.hasNext()) {
                Element file = (Element) files.next();
                System.out.println("节点：" + file.getName());
                Attribute numAttr = file.attribute("num");
                programFileDiscription.setFileNumbers(Integer.valueOf(numAttr.getValue()));
                List<ProgramFileDiscriptionDetail> programFileDiscriptionList = new ArrayList<>();
                Iterator fileList = file.elementIterator("file");
                while (fileList.hasNext()) {
                    ProgramFileDiscriptionDetail programFileDiscriptionDetail = new ProgramFileDiscriptionDetail();
                    Element fileInfo = (Element) fileList.next();
                    System.out.println("节点：" + fileInfo.getName());
                    Attribute idAttr = fileInfo.attribute("id");
                    Attribute typeAttr = fileInfo.attribute("type");

                    programFileDiscriptionDetail.setFile_id(Integer.valueOf(idAttr.getValue()));
                    programFileDiscriptionDetail.setFile_type(Integer.valueOf(typeAttr.getValue()));
                    programFileDiscriptionDetail.setFile_name(fileInfo.elementTextTrim("filename"));
                    programFileDiscriptionDetail.setFile_length(Long.valueOf(fileInfo.elementTextTrim("filelen")));
                    programFileDiscriptionDetail.setFile_ifoverwrite(Integer.valueOf(fileInfo.elementTextTrim("ifoverwrite")));
                    programFileDiscriptionDetail.setFile_ifok(Integer.valueOf(fileInfo.elementTextTrim("ifok")));
                    programFileDiscriptionList.add(programFileDiscriptionDetail);
                }
                // The detail list is attached only after all file children have parsed, so an
                // error inside it drops that whole list even though fileNumbers may already be
                // set.
                programFileDiscription.setLsProgramFiles(programFileDiscriptionList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return programFileDiscription;
    }

    public static List<Device> getDeviceList() {
        return null;
    }
}
