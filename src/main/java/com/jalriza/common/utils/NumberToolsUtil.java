package com.jalriza.common.utils;

import java.io.ByteArrayInputStream;

public class NumberToolsUtil {

	/**
	 * 将4个字节组合成一个int(小端模式)
	 * @param data 源字节数组
	 * @return int
	 */
	public static int bytesToInt(byte[] data, int offset) {
		// Masking with 0xFF stops sign extension, so byte -1 adds 255 rather than 0xFFFFFFFF.
		// {0x01,0x02,0x03,0x04} gives 0x04030201. offset + 3 must lie inside the array.
		return (data[offset] & 0xFF)
				| ((data[offset + 1] & 0xFF) << 8)
				| ((data[offset + 2] & 0xFF) << 16)
				| ((data[offset + 3] & 0xFF) << 24);
	}

	/**
	 * 将4个字节组合成一个int(大端模式)
	 * @param data 源字节数组
	 * @return int
	 */
	public static int bytesToInt2(byte[] data, int offset) {
		return ((data[offset] & 0xFF) << 24)
				| ((data[offset+1] & 0xFF) << 16)
				| ((data[offset+2] & 0xFF) << 8)
				| (data[offset+3] & 0xFF);
	}

	/**
	 * int转换成byte序列
	 * @param res int型整数
	 * @param length 想要获得byte序列的长度
	 * @return byte[]序列
	 */
	public static byte[] intToByte(int res, int length) {
		byte[] targets = new byte[length];
		// Big-endian: the last index gets the lowest byte. A length under 4 drops the high bytes.
		// Above 4, the arithmetic shift fills the front with 0x00, or with 0xFF for a negative
		// res.
		for (int i = length - 1; i > -1; i--) {// 从i循环到0，0表示最低位
			targets[i] = new Integer(res & 0xff).byteValue();// 将最低位保存在最低位
			res = res >> 8; // 向右移8位
		}
		return targets;
	}

	/**
	 * int转换成byte序列,最高有效字节在前(大端模式)
	 * @param res int型整数
	 * @param length 想要获得byte序列的长度,不能超过4
	 * @return byte[]序列
	 */
	public static byte[] int2Bytes(int res, int length) {
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			// Java masks int shift distances to 0..31, so from i = 4 the shift wraps and the low
			// bytes repeat; hence the limit of 4.
			bytes[length-i-1] = (byte)((res >> 8 * i) & 0xFF);
		}
		return bytes;
	}

	/**
	 * long转换成8字节序列
	 * @param res 源数据
	 * @return byte[]序列
	 */
	public static byte[] longToByte8(long res) {
		byte[] targets = new byte[8];
		for (int i=0; i<8; i++) {
			targets[i] = (byte)((res >>> (7-i)*8) & 0xFF);
		}
		return targets;
	}

	/** 
	 * 将两个字节转为一个无符号int类型数据 
	 * @param bytArr 需要转换的byte数组 
	 * @return 转换后的int数据 
	 */ 
	public static int byte2ToUnsignedShort(byte[] bytArr) {
		return byte2ToUnsignedShort(bytArr, 0);
	}

	/**
	 * 将指定位置的两个字节转为int类型数据
	 * @param bytArr 需要转换的byte数组
	 * @param offset 数据开始的位置
	 * @return 转换后int数据
	 */
	public static int byte2ToUnsignedShort(byte[] bytArr, int offset) {
		// The result is always 0..65535, e.g. {0xFF, 0xFE} gives 65534.
		int firstByte = bytArr[0 + offset] << 8 & 0xFF00;
		int secondByte = bytArr[1 + offset] & 0xFF;
		int result = firstByte | secondByte;
		return result;
	}

	/**
	 * 将四个字节组合成一个int类型数据(大头)
	 * @param bytArr 需要转换的byte数组
	 * @param offset 数据开始的位置
	 * @return 转换后int数据
	 */
	public static int byte4ToInt(byte[] bytArr, int offset) {
		int firstByte = bytArr[0 + offset] & 0xFF;
		int secondByte = bytArr[1 + offset] & 0xFF;
		int thirdByte = bytArr[2 + offset] & 0xFF;
		int fourthByte = bytArr[3 + offset] & 0xFF;

		int result = (firstByte << 24) | (secondByte << 16) | (thirdByte << 8)
				| fourthByte;

		return result;
	}

	/** 
	 * 将byte数据转为无符号int类型数据 
	 * @param byt 需要转换的byte数据 
	 * @return 转换后的int数据 
	 */ 
	public static int byteToUnInt(byte byt){ 
		byte[] bytArrg=new byte[1]; 
		bytArrg[0] = byt; 
		ByteArrayInputStream bais= new ByteArrayInputStream(bytArrg); 
		// ByteArrayInputStream.read returns the byte as 0..255, so (byte)0x80 gives 128.
		return bais.read(); 
	}

	/**
	 * 将int转为长度为4的byte数组(小端模式)
	 *
	 * @param length 需要转换的int数据
	 * @return 长度为4的byte数组
	 */
	public static byte[] intToByte4(int length) {
		byte[] targets = new byte[4];
		targets[0] = (byte) (length & 0xFF);
		targets[1] = (byte) ((length >> 8) & 0xFF);
		targets[2] = (byte) ((length >> 16) & 0xFF);
		targets[3] = (byte) (length >> 24 & 0xFF);
		return targets;
	}

	/**
	 * 将int变为长度为2的byte数组
	 *
	 * @param length 需要转换的int数据
	 * @return 长度为2的byte数组(高位在前)
	 */
	public static byte[] unsignedShortToByte2(int length) {
		byte[] targets = new byte[2];
		// Only the low 16 bits survive, so 65536 encodes as {0, 0}.
		targets[0] = (byte) ((length >> 8) & 0xFF);
		targets[1] = (byte) (length & 0xFF);
		return targets;
	}
}
