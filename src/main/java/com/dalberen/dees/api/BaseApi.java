/*
 * Declares the callback contract that the request helpers report through, and the base result type
 * that carries the server's status code and message.
 */
package com.dalberen.dees.api;

import java.io.Serializable;

/**
 * 公共模块的接口描述 <br>
 */
public interface BaseApi {

    //请求服务器的回调
    interface ApiCallback {
        //处理请求或返回结果时发生异常
        void 错误(Exception 异常);

        //请求出错（返回异常信息）
        void 错误(String 异常信息);

        //成功
        void 成功(ApiResult 结果);

        //通信成功，但失败，失败原因在返回结果的 code 中
        void 失败(ApiResult 结果);

        //请求前检查未通过（返回提示信息）
        void 失败(String 提示信息);

        //请求结束后调用
        void 结束();
    }


    //通用服务端返回结果包含的内容：状态码、状态信息
    class ApiResult implements Serializable {
        /**
         * Set only when a response is parsed into this class. The helpers treat 0 as success and
         * any other value as 失败.
         */
        private int code;
        private String msg;

        public int 状态码() {
            return code;
        }

        public String 状态信息() {
            return msg;
        }
    }


}
