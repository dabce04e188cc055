/*
 * Uploads a single file as a multipart form and hands the parsed outcome to a typed callback. 上传文件
 * sends the file with the current user's authorization header and parses the reply into
 * UploadFileResult. It then routes code 0 to 成功 and any other code to 失败. Network errors go to 错误
 * with the message, and exceptions thrown while building the request or handling the reply go to
 * 错误 with the exception. Each of these paths finishes by calling 结束. UploadFileCallback narrows
 * the generic result callbacks to the upload result type.
 */
package com.dalberen.dees.api;

import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 公共杂项，包括：上传文件
 */
public interface MiscApi {

    static void 测试() {
        try {
            System.out.println("测试开始");
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        } finally {
            System.out.println("测试结束");
        }
    }


    //上传文件，结果包含成功的清单
    abstract class UploadFileCallback implements BaseApi.ApiCallback {
        public abstract void 失败(UploadFileResult 结果信息);
        public abstract void 成功(UploadFileResult 结果信息);

        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            // The cast succeeds for results coming from 上传文件. If another ApiResult arrives, the
            // ClassCastException is only printed and the typed 成功 is not reached.
            try {
                成功((UploadFileResult) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                失败((UploadFileResult) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public abstract void 失败(String 提示信息);

        @Override
        public abstract void 结束();

        @Override
        public abstract void 错误(Exception 异常);

        @Override
        public abstract void 错误(String 异常信息);
    }

    class UploadFileResult extends BaseApi.ApiResult {
        private UploadFileData data;

        //返回的数据
        public UploadFileData 数据() {
            return data;
        }

        public class UploadFileData implements Serializable {
            /**
             * Filled when the reply is parsed, and each entry carries only an md5 string.
             */
            private List<UploadFile> success_list;

            public List<UploadFile> 成功数据列表() {
                return success_list;
            }

            public class UploadFile implements Serializable {
                private String md5;

                public String MD5值() {
                    return md5;
                }
            }
        }
    }

    static void 上传文件(File 文件, UploadFileCallback 回调) {
        try {
            RxHttp.postForm("/openapi/file/upload")
                    .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                    .add("Content-Type", "multipart/form-data")
                    .addFile("file", 文件.getAbsolutePath())
                    .asObject(UploadFileResult.class)
                    .subscribe(结果信息 -> {
                        // An exception thrown inside 成功 or 失败 also lands in this catch, so a
                        // throwing callback is reported through 错误 rather than escaping the
                        // subscriber.
                        try {
                            if (结果信息.状态码() == 0) {
                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 异常信息) {
                            // Nested so that an exception thrown by 错误 itself is only printed, and
                            // the finally still reaches 结束.
                            try {
                                回调.错误(异常信息);
                                System.out.println(异常信息);
                            } catch (Exception _异常信息) {
                                System.out.println(_异常信息);
                            }
                        } finally {
                            回调.结束();
                        }
                    }, 抛出的异常信息 -> {
                        try {
                            // The upstream error is reduced to its message, so the String overload
                            // of 错误 is used here rather than the Exception one.
                            回调.错误(抛出的异常信息.getMessage());
                            System.out.println(抛出的异常信息);
                        } finally {
                            回调.结束();
                        }
                    });
        } catch (Exception 异常信息) {
            // Catches synchronous failures raised before or during subscription, for example a
            // null 文件 throwing on getAbsolutePath.
            try {
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                回调.结束();
            }
        }
    }

}
