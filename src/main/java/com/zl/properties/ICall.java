package com.zl.properties;

/** 游戏传给 IPay.action 的回调 */
public interface ICall {
}
