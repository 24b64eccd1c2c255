/*
 * Declares two setWindow overloads returning int; the second also takes shape and time.
 */
package com.jalriza.lingxin_app.InterfaceData;

public interface IFdata {
    int setWindow(int window,int video);
    int setWindow(int window,int video, int shape, int time);

}
