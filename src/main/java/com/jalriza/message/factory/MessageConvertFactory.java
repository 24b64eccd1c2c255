/*
 * Builds framed binary command packets from a command number and a string payload. Every supported
 * command writes the same frame: header bytes, one command byte, a length field, the payload, then
 * end bytes. The four static helpers at the bottom supply those pieces and print each one as hex.
 * Depending on the command, the payload is either the raw string bytes or decimal digit groups
 * packed into single bytes. Unsupported commands and any thrown exception give null. A static
 * send-complete flag sits beside this with a getter and setter.
 */
package com.jalriza.message.factory;

import com.jalriza.common.utils.ArrayUtil;
import com.jalriza.common.utils.HexUtil;
import com.jalriza.common.utils.NumberToolsUtil;
import com.jalriza.entity.q3.MessageStruct;

public class MessageConvertFactory {
    // 定义是否发送完毕
    private static boolean isSendCompleteFlag = false;

    public static boolean isSendCompleteFlag() {
        return isSendCompleteFlag;
    }

    public static void setSendCompleteFlag(boolean isSendCompleteFlag) {
        MessageConvertFactory.isSendCompleteFlag = isSendCompleteFlag;
    }

    // 定义消息中最大负载数据时的发送长度
    private static final int intSendMaxSize = 1024 * 1024 * 80;

    /**
     * Frames command 59 the same way as the two-argument overload, using the raw bytes of strData.
     * Commands without a case leave the result null because the switch has no default.
     */
    public static byte[] getMessagePacket(int command, int updateIndex, String strData) {
        byte byteExecuteReslult[] = null;
        try {
            // strData is dereferenced before the switch, so a null strData throws
            // NullPointerException and the catch returns null whatever the command.
            int intData = strData.getBytes().length;
            switch (command) {
                case 60:
                    byte[] updateData = null;
                    byte[] dataBytes = ArrayUtil.copyOfRange(updateData, updateIndex, updateData.length);
                    int intUpdateLenNode = dataBytes.length;
                    byteExecuteReslult = new byte[2 + 5 + intUpdateLenNode + 2];
                    // 添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    // 添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    // 添加数据长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(intUpdateLenNode));
                    // 添加数据
                    ArrayUtil.append(byteExecuteReslult, 7, dataBytes);
                    // 添加结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 59:
                    // The size is 2 header + 1 command + 4 length + payload + 2 end. For strData
                    // "abc" that is 2+5+3+2 = 12 bytes, with the payload at offsets 7–9 and the
                    // end bytes at 10–11.
                    byteExecuteReslult = new byte[2 + 5 + intData + 2];

                    byte[] receiverSetNumBytes = new byte[intData];

                    // 添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    // 添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    // 添加数据长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(intData));
                    // 添加数据
                    ArrayUtil.append(byteExecuteReslult, 7, strData.getBytes());
                    // 添加结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
            }
        } catch (Exception ex) {
            // Any exception, such as a bad substring index or a non-decimal field, is printed and
            // the packet becomes null.
            ex.printStackTrace();
            byteExecuteReslult = null;
        }
        return byteExecuteReslult;
    }

    /**
     * 获取 消息包
     *
     * @param command INT 类型
     * @param strData String类型
     * @return 消息包，命令不支持时返回 null
     */
    public static byte[] getMessagePacket(int command, String strData) {
        byte byteExecuteReslult[] = null;
        // Any exception is printed and null is returned.
        try {
            // 得到数剧的长度
            int intData = strData.getBytes().length;
            // All branches share one layout: header at offset 0, command byte at 2, four-byte
            // length at 3–6, payload from 7, end bytes in the last two slots; only the way the
            // payload is derived differs.
            switch (command) {
                // Commands 4, 13, 37, 59, 21 and 23 frame the raw default-charset bytes of strData
                // unchanged, and the length field equals their byte count.
                case 4:
                    // 创建对应大小的数组
                    byteExecuteReslult = new byte[2 + 5 + intData + 2];
                    byte[] dataBytes = new byte[intData];
                    // 添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    // 添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    // 添加数据长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(intData));
                    // 添加数据
                    ArrayUtil.append(byteExecuteReslult, 7, strData.getBytes());
                    // 添加结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 13:
                    byteExecuteReslult = new byte[2+5+intData+2];

                    byte[] buffer =new byte[intData];

                    // 添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    // 添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    // 添加数据长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(intData));
                    // 添加数据
                    ArrayUtil.append(byteExecuteReslult, 7, strData.getBytes());
                    // 添加结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 37:
                    byteExecuteReslult = new byte[2 + 5 + intData + 2];

                    byte[] byteMac = new byte[intData];

                    // 添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    // 添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    // 添加数据长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(intData));
                    // 添加数据
                    ArrayUtil.append(byteExecuteReslult, 7, strData.getBytes());
                    // 添加结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 39:
                    // 每组数据占6个字节
                    String[] aryChannel = strData.split("\\|", 0);
                    // Each group becomes six bytes, so two groups give a 12-byte payload and a
                    // 21-byte packet. A group needs at least ten characters, or substring or
                    // parsing throws.
                    int intChannelLength = aryChannel.length * 6;
                    byteExecuteReslult = new byte[2 + 5 + intChannelLength + 2];
                    byte[] byteDataLamps = new byte[intChannelLength];
                    // 添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    // 添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    // 添加数据长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(intChannelLength));
                    int intIndex = 0;
                    for (int i = 0; i < aryChannel.length; i++) {
                        // Fields are cut at 2, 2, 1, 2, 2 and the rest. For example, "01023040506"
                        // splits as 01|02|3|04|05|06 and packs bytes 1, 2, 3, 4, 5, 6. Fields are
                        // parsed as decimal and the cast keeps only the low eight bits, so 300
                        // becomes 44.
                        byteDataLamps[intIndex++] = (byte) Integer.valueOf(aryChannel[i].substring(0, 2)).intValue();
                        byteDataLamps[intIndex++] = (byte) Integer.valueOf(aryChannel[i].substring(2, 4)).intValue();
                        byteDataLamps[intIndex++] = (byte) Integer.valueOf(aryChannel[i].substring(4, 5)).intValue();
                        byteDataLamps[intIndex++] = (byte) Integer.valueOf(aryChannel[i].substring(5, 7)).intValue();
                        byteDataLamps[intIndex++] = (byte) Integer.valueOf(aryChannel[i].substring(7, 9)).intValue();
                        byteDataLamps[intIndex++] = (byte) Integer.valueOf(aryChannel[i].substring(9)).intValue();
                    }
                    // 添加对应的数据
                    ArrayUtil.append(byteExecuteReslult, 7, byteDataLamps);
                    // 添加数据结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 40:
                    // Fixed ten bytes, 2+5+1+2, for a one-byte payload. The length field depends
                    // only on the array size, so writing it before that byte is filled is fine.
                    byteExecuteReslult = new byte[10];
                    // The single payload byte is strData parsed as a decimal int and cut to its
                    // low eight bits, so "5" gives 0x05 and "257" gives 0x01; non-numeric text
                    // throws and gives null.
                    byte byteExecuteContent[] = new byte[1];
                    //添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    //添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    //消息长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(byteExecuteContent.length));
                    //命令内容
                    byteExecuteContent[0] = (byte) Integer.valueOf(strData).intValue();
                    ArrayUtil.append(byteExecuteReslult, 7, byteExecuteContent);
                    //添加结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 59:
                    byteExecuteReslult = new byte[2 + 5 + intData + 2];
                    byte[] byteValue = new byte[intData];
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(intData));
                    ArrayUtil.append(byteExecuteReslult, 7, strData.getBytes());
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 60:
                    byte[] byteAppData = null;
                    byteExecuteReslult = new byte[2 + 5 + byteAppData.length + 2];
                    // 添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    // 添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    // 添加数据长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(byteAppData.length));
                    // 添加数据
                    ArrayUtil.append(byteExecuteReslult, 7, byteAppData);
                    // 添加结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 20:
                    // Same one-byte layout as command 40: ten bytes, with strData parsed as a
                    // decimal int and truncated to one byte.
                    byteExecuteReslult = new byte[10];
                    byte[] tempByte = new byte[1];
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(tempByte.length));
                    tempByte[0] = (byte) Integer.valueOf(strData).intValue();
                    ArrayUtil.append(byteExecuteReslult, 7, tempByte);
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 21:
                    byteExecuteReslult = new byte[2 + 5 + intData + 2];
                    byte[] byteIpData = new byte[intData];
                    // 添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    // 添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    // 添加数据长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(intData));
                    // 添加数据
                    ArrayUtil.append(byteExecuteReslult, 7, strData.getBytes());
                    // 添加结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 22:
                    // 每组数据占5个字节
                    String[] aryStrData = strData.split("\\|", 0);
                    // Each group becomes five bytes cut at 2, 2, 2, 2 and the rest, so a group
                    // needs at least nine characters. "0102030405" packs bytes 1, 2, 3, 4, 5, and
                    // two groups give a 10-byte payload and a 19-byte packet.
                    int intDataLength = aryStrData.length * 5;
                    byteExecuteReslult = new byte[2 + 5 + intDataLength + 2];
                    byte byteDataLampSet[] = new byte[intDataLength];
                    // 添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    //添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    // 添加数据长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(intDataLength));
                    // 遍历数据
                    int intStartPos = 0;
                    // intStartPos advances five per group, so group i fills payload bytes 5*i
                    // through 5*i+4.
                    for (int i = 0; i < aryStrData.length; i++) {
                        byteDataLampSet[intStartPos++] = (byte) Integer.valueOf(aryStrData[i].substring(0, 2)).intValue();
                        byteDataLampSet[intStartPos++] = (byte) Integer.valueOf(aryStrData[i].substring(2, 4)).intValue();
                        byteDataLampSet[intStartPos++] = (byte) Integer.valueOf(aryStrData[i].substring(4, 6)).intValue();
                        byteDataLampSet[intStartPos++] = (byte) Integer.valueOf(aryStrData[i].substring(6, 8)).intValue();
                        byteDataLampSet[intStartPos++] = (byte) Integer.valueOf(aryStrData[i].substring(8)).intValue();
                    }
                    // 添加对应的数据
                    ArrayUtil.append(byteExecuteReslult, 7, byteDataLampSet);
                    //添加结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 23:
                    byteExecuteReslult = new byte[2 + 5 + intData + 2];
                    byte[] byteIp = new byte[intData];

                    // 添加消息头
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    // 添加命令
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    // 添加数据长度
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(intData));
                    // 添加数据
                    ArrayUtil.append(byteExecuteReslult, 7, strData.getBytes());
                    // 添加结束符
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
                case 24:
                    // Fixed 25-byte packet with a 16-byte payload, whatever the length of strData.
                    byteExecuteReslult = new byte[2 + 5 + 16 + 2];
                    // 创建16字节的数组
                    byte[] byteContent = new byte[16];
                    ArrayUtil.append(byteExecuteReslult, 0, MessageConvertFactory.getMessageHeaderBytes());
                    ArrayUtil.append(byteExecuteReslult, 2, MessageConvertFactory.getMessageCommandBytes(command));
                    ArrayUtil.append(byteExecuteReslult, 3, MessageConvertFactory.getMessageDataLengthBytes(byteContent.length));
                    // 前4位占4个字节，其余每2位占1个字节
                    ArrayUtil.append(byteContent, 0, NumberToolsUtil.intToByte4(Integer.valueOf(strData.substring(0, 4)).intValue()));
                    // For "12340506070809", bytes 0–3 hold intToByte4(1234) and bytes 4–8 hold 5,
                    // 6, 7, 8, 9. Characters after the fourteenth are ignored, and fewer than
                    // fourteen make substring throw, giving null.
                    byteContent[4] = (byte) Integer.valueOf(strData.substring(4, 6)).intValue();
                    byteContent[5] = (byte) Integer.valueOf(strData.substring(6, 8)).intValue();
                    byteContent[6] = (byte) Integer.valueOf(strData.substring(8, 10)).intValue();
                    byteContent[7] = (byte) Integer.valueOf(strData.substring(10, 12)).intValue();
                    byteContent[8] = (byte) Integer.valueOf(strData.substring(12, 14)).intValue();
                    // Bytes 9–15 do not depend on strData: zero at 9, the result of intToByte4(0)
                    // at 10–13, and zeros at 14 and 15.
                    byteContent[9] = 0;
                    ArrayUtil.append(byteContent, 10, NumberToolsUtil.intToByte4(0));
                    byteContent[14] = 0;
                    byteContent[15] = 0;
                    ArrayUtil.append(byteExecuteReslult, 7, byteContent);
                    ArrayUtil.append(byteExecuteReslult, byteExecuteReslult.length - 2, MessageConvertFactory.getMessageEndBytes());
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            byteExecuteReslult = null;
        }
        return byteExecuteReslult;
    }

    // 获取消息头的二进制字节码
    public static byte[] getMessageHeaderBytes() {
        // A new MessageStruct is created on each call and its header string is encoded with the
        // default charset. The frame reserves two bytes at offset 0, so this encoding must be two
        // bytes long for the command byte to land at offset 2.
        byte byteMessageHeader[] = new MessageStruct().getStrHeaderData().getBytes();
        // Each packet built calls the four helpers once each, so it prints four hex lines to
        // standard output.
        System.out.println("header=" + HexUtil.encodeHexStr(byteMessageHeader, false));
        return byteMessageHeader;
    }

    // 获取消息命令的二进制字节码
    public static byte[] getMessageCommandBytes(int bytesMessageCommand) {
        // Only the low eight bits of the command survive the cast, so 39 becomes 0x27 and 300
        // becomes 0x2C.
        byte[] byteMessageCommand = new byte[]{(byte) bytesMessageCommand};
        System.out.println("Cmd=" + HexUtil.encodeHexStr(byteMessageCommand, false));
        return byteMessageCommand;
    }

    // 获取消息数据长度的二进制字节码
    public static byte[] getMessageDataLengthBytes(int intMessageData) {
        // The returned array fills offsets 3–6, so it must be four bytes long for the payload to
        // start at offset 7.
        byte[] byteMessageDataLengthBytes = NumberToolsUtil.intToByte4(intMessageData);
        System.out.println("DataLength=" + HexUtil.encodeHexStr(byteMessageDataLengthBytes, false));
        return byteMessageDataLengthBytes;
    }

    // 获取消息结束符的二进制字节码
    public static byte[] getMessageEndBytes() {
        // Built like the header: a fresh MessageStruct and the default charset, written into the
        // last two bytes of the frame, so it must encode to exactly two bytes.
        byte byteMessageEnd[] = new MessageStruct().getStrEndData().getBytes();
        System.out.println("end=" + HexUtil.encodeHexStr(byteMessageEnd, false));
        return byteMessageEnd;
    }
}
