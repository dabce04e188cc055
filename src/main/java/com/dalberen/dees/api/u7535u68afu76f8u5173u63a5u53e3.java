/*
 * Wraps the elevator-related HTTP API calls as static methods that each build an RxHttp request
 * with the current user's authorization header, parse the reply into a nested result class, and
 * report through an abstract callback. In every request, status code 0 goes to 成功 and any other
 * code goes to 失败. Stream errors and thrown exceptions go to 错误, and 结束 closes every path. The
 * abstract callback classes implement BaseApi.ApiCallback by casting the base result to a typed
 * result and calling typed overloads that the caller supplies. The call-image upload chains two
 * requests through a helper callback: it stores the conversation number, the file and the caller's
 * callback, and a flag decides which step delivers 结束. The result classes are filled by key name
 * from JSON; one item class also keeps mutable local picture lists and writes chosen fields back
 * out as JSON text.
 */
package com.dalberen.dees.api;

import android.graphics.Bitmap;

import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.UCloud.AppHttpUtil;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.UCloud.UCloudRtcSDK;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

//电梯
public interface u7535u68afu76f8u5173u63a5u53e3 {
    /**
     * 测试
     */
    static void 测试() {
        // Prints two fixed console messages, and the second one prints even if the first print
        // throws.
        try {
            // The literal is written with Unicode escapes, which the compiler turns into
            // characters before the string exists, so the console shows the characters and not the
            // escape sequence.
            System.out.println("\u6d4b\u8bd5\u5f00\u59cb");
        } catch (Exception 异常信息) {
            // Reached only if the first println throws. The exception's toString is printed, and
            // execution then continues into the finally block.
            System.out.println(异常信息);
        } finally {
            System.out.println("\u6d4b\u8bd5\u7ed3\u675f");
        }
    }

    //region "对讲"
    /**
     * 获取电梯视频对讲通道编号
     */
    static void 获取电梯视频对讲通道编号(int 电梯编号,
            u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u56deu8c03 回调) {
        // The outer try guards only the building of the request and the subscribe call. Failures
        // that happen later arrive in the two lambdas below and never reach the catch at the end
        // of this method.
        try {
            // The method returns at once, and the outcome arrives later through 回调. elevator_id is
            // sent in the JSON body.
            RxHttp.postJson("/openapi/auth/client/room")
                    .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                    .add("elevator_id", 电梯编号) //电梯编号
                    .asObject(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u7ed3u679c.class)
                    .subscribe(结果信息->{
                        // Catches exceptions thrown by the caller's own 成功 or 失败. A handler that
                        // throws part-way through is therefore followed by a call to 错误 with that
                        // exception, after whatever the handler had already done.
                        try {
                            // Status code 0 is the only success. Any other code goes to 失败
                            // together with the parsed body.
                            if (结果信息.状态码() == 0) {
                                // 结果信息 is already the typed result class, so overload resolution
                                // binds to the callback's abstract typed 成功 and not to the
                                // base-typed bridge method.
                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 回调异常信息) {
                            // If 错误 itself throws, that exception is printed instead, and 结束 still
                            // follows.
                            try {
                                回调.错误(回调异常信息);
                                // Printing happens only after 错误 returns. When 错误 throws, this
                                // line is skipped, and the nested catch prints the new exception
                                // instead of the original one.
                                System.out.println(回调异常信息);
                            } catch (Exception 打印异常信息) {
                                System.out.println(打印异常信息);
                            }
                        } finally {
                            // 结束 runs on every path of this handler, after 成功, 失败 or 错误, even when
                            // one of those throws.
                            回调.结束();
                        }
                    }, 抛出的异常信息->{
                        // This is the error consumer of subscribe. It runs for failures the
                        // request stream reports, such as a network error or a body that cannot be
                        // parsed into the result class, and the success lambda above does not run
                        // in that case.
                        try {
                            // getMessage() may return null, so 错误 can receive a null string. If 错误
                            // throws here, 结束 still runs and the exception leaves the handler.
                            回调.错误(抛出的异常信息.getMessage());
                            // Printing the Throwable itself shows its class name as well as its
                            // message, which is more than the message string handed to 错误.
                            System.out.println(抛出的异常信息);
                        } finally {
                            回调.结束();
                        }
                    });
        } catch (Exception 异常信息) {
            // Exceptions thrown while the request is being set up land here, before any request
            // has been sent.
            try {
                // This path uses the Exception form of 错误, while the stream error handler passes
                // only a String message. A callback implementation therefore receives errors in
                // both forms.
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                // No catch guards this try. If 错误 throws, 结束 still runs, and the exception then
                // leaves the static method and reaches its caller.
                回调.结束();
            }
        }
    }
    /**
     *  获取电梯视频对讲通道Token
     */
    static void 获取电梯视频对讲通道Token(int 视频对讲通道编号,
            u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu56deu8c03 回调) {
        // Uses the same structure as the channel-number request: setup failures go to the catch at
        // the end, and later failures go to the two lambdas.
        try {
            // Each call sends a fresh random rpc_id, so no two requests share one. user_id is the
            // current user's phone number.
            RxHttp.postJson("/openapi/auth/urtc_token")
                    .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                    .add("rpc_id", UUID.randomUUID().toString()) //请求 uuid
                    .add("Action", "rsusergetroomtoken") //接口名
                    .add("user_id", CurrentUser.手机号) //用户 ID (手机号)
                    .add("room_id", 视频对讲通道编号) //房间编号
                    .add("app_id", UCloudRtcSDK.应用编号) //App Id
                    .asObject(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu7ed3u679c.class)
                    .subscribe(结果信息->{
                        // getTestRoomToken returns its response as a String from a direct call.
                        // That work therefore runs inside this success handler, on whatever thread
                        // delivers the result, before 成功 or 失败 is chosen.
                        try {
                            //用 AppHttpUtil 获取的 token 覆盖结果中的 token
                            String result = AppHttpUtil.getInstance().getTestRoomToken(CurrentUser.手机号,String.valueOf(视频对讲通道编号),UCloudRtcSDK.应用编号);
                            // Text that is not a JSON object makes this constructor throw. The
                            // catch below then turns that into a call to 错误, and neither 成功 nor 失败
                            // runs.
                            JSONObject jsonObject = new JSONObject(result);
                            // JSONObject.getJSONObject throws when "data" is missing or is not an
                            // object. That case reaches the catch below and is reported through
                            // 错误.
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                // getString throws if "token" is absent or null, and the call then
                                // ends in 错误.
                                结果信息.数据().token = data.getString("token");
                            }
                            // The status check comes after the token overwrite. A non-zero status
                            // reaches 失败 with the replaced token only when the parsed result had a
                            // data object. When data is null, the assignment above throws and the
                            // call ends in 错误 instead.
                            if (结果信息.状态码() == 0) {
                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 回调异常信息) {
                            try {
                                回调.错误(回调异常信息);
                                System.out.println(回调异常信息);
                            } catch (Exception 打印异常信息) {
                                System.out.println(打印异常信息);
                            }
                        } finally {
                            回调.结束();
                        }
                    }, 抛出的异常信息->{
                        try {
                            回调.错误(抛出的异常信息.getMessage());
                            System.out.println(抛出的异常信息);
                        } finally {
                            回调.结束();
                        }
                    });
        } catch (Exception 异常信息) {
            try {
                // Uses the Exception form of 错误, as in the channel-number request, and 结束 follows
                // even if 错误 throws.
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                回调.结束();
            }
        }
    }
    /**
     * Adapter from the generic callback to typed 成功 and 失败 for the channel-number result.
     * Subclasses implement only the typed pair.
     */
    abstract class u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u56deu8c03
            implements BaseApi.ApiCallback {
        /**
         * 成功
         */
        public abstract void 成功(u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u7ed3u679c 结果信息);
        /**
         * 失败
         */
        public abstract void 失败(u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u7ed3u679c 结果信息);
        /**
         * 成功
         */
        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            // This overload takes the base result type so that a holder of a plain 公共接口.回调 can
            // dispatch, and the cast selects the typed overload. A ClassCastException, or any
            // exception thrown by the typed handler, is only printed here and never reaches 错误.
            // The request methods in this interface pass the typed result, so they bind to the
            // typed overload directly and bypass this bridge.
            try {
                成功((u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 失败
         */
        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                // Mirrors the 成功 bridge. A result of any other class fails the cast and is only
                // printed, so neither the typed 失败 nor 错误 sees it.
                失败((u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }

    /**
     * 获取电梯视频对讲通道编号-返回
     * data 含 room_id(通道编号) 与 conversation_id(会话编号)
     */
    class u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u7ed3u679c extends BaseApi.ApiResult {
        /**
         * The response parser fills fields by name. Renaming data, or any field in the nested
         * classes, breaks the mapping to the response keys; the getters may be renamed freely.
         */
        private u7535u68afu89c6u9891u5bf9u8bb2u901au9053 data;
        /**
         * 数据
         */
        public u7535u68afu89c6u9891u5bf9u8bb2u901au9053 数据() {
            // Returns null when the parsed response had no data key.
            return data;
        }
        /**
         * This is a non-static inner class, so every instance belongs to an enclosing result
         * object. Code that builds one by hand needs that outer instance first.
         */
        public class u7535u68afu89c6u9891u5bf9u8bb2u901au9053 implements Serializable {
            /**
             * These are primitive ints, so a key missing from the response leaves 0, which cannot
             * be told apart from a real 0.
             */
            private int room_id;
            private int conversation_id;
            /**
             * 会话编号
             */
            public int 会话编号() {
                // conversation_id is the kind of number the call-image upload posts under the same
                // conversation_id key.
                return conversation_id;
            }
            /**
             * 通道编号
             */
            public int 通道编号() {
                // The token request sends its channel-number argument under the same room_id key,
                // so this value can be passed straight to it.
                return room_id;
            }
        }
    }
    /**
     * Same bridging as 获取电梯视频对讲通道编号回调, for the token result. Cast failures are printed and not
     * reported.
     */
    abstract class u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu56deu8c03
            implements BaseApi.ApiCallback {
        /**
         * 成功
         */
        public abstract void 成功(u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu7ed3u679c 结果信息);
        /**
         * 失败
         */
        public abstract void 失败(u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu7ed3u679c 结果信息);
        /**
         * 成功
         */
        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            try {
                // A null result casts without error, so the typed 成功 can be called with null
                // through this path.
                成功((u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 失败
         */
        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                // Uses the same cast-and-print bridge for 失败. The token request never takes this
                // path, because it passes the typed result directly.
                失败((u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }

    /**
     * 获取电梯视频对讲通道Token-返回
     * data 含 token
     */
    class u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu7ed3u679c extends BaseApi.ApiResult {
        /**
         * Filled by key name from the response's data object. The token request then replaces the
         * token inside it.
         */
        private u7535u68afu89c6u9891u5bf9u8bb2u901au9053 data;
        /**
         * 数据
         */
        public u7535u68afu89c6u9891u5bf9u8bb2u901au9053 数据() {
            // Can return null when the response had no data key. The token request dereferences
            // this value before it decides between 成功 and 失败.
            return data;
        }
        /**
         * Another non-static inner class, with the same outer-instance rule as the channel-number
         * data.
         */
        public class u7535u68afu89c6u9891u5bf9u8bb2u901au9053 implements Serializable {
            /**
             * The field is private, yet the token request assigns it directly, because Java lets
             * code anywhere in the same top-level interface reach private members of its nested
             * classes.
             */
            private String token;
            /**
             * Token
             */
            public String Token() {
                // After the token request's overwrite succeeds, this returns the token taken from
                // the AppHttpUtil response and not the one from the original response body.
                return token;
            }
        }
    }
    //endregion

    //region "电梯"
    /**
     * 获取电梯信息
     */
    static void 获取电梯信息(int 电梯编号,
            u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu56deu8c03 回调) {
        try {
            // This is a GET, so elevator_id travels as a query parameter rather than in a body.
            RxHttp.get("/openapi/elevator/info")
                    .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                    .add("elevator_id", 电梯编号)
                    .asObject(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c.class)
                    .subscribe(结果信息->{
                        try {
                            if (结果信息.状态码() == 0) {
                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 回调异常信息) {
                            try {
                                回调.错误(回调异常信息);
                                System.out.println(回调异常信息);
                            } catch (Exception 打印异常信息) {
                                System.out.println(打印异常信息);
                            }
                        } finally {
                            回调.结束();
                        }
                    }, 抛出的异常信息->{
                        try {
                            回调.错误(抛出的异常信息.getMessage());
                            System.out.println(抛出的异常信息);
                        } finally {
                            回调.结束();
                        }
                    });
        } catch (Exception 异常信息) {
            try {
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                回调.结束();
            }
        }

    }
    /**
     * Same bridging as 获取电梯视频对讲通道编号回调, for the elevator-info result.
     */
    abstract class u83b7u53d6u7535u68afu4fe1u606fu56deu8c03
            implements BaseApi.ApiCallback {
        /**
         * 成功
         */
        public abstract void 成功(u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c 结果信息);
        /**
         * 失败
         */
        public abstract void 失败(u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c 结果信息);
        /**
         * 成功
         */
        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            try {
                // Same bridge as the other typed callbacks: a failed cast, or an exception from
                // the typed handler, is printed and goes no further.
                成功((u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 失败
         */
        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                失败((u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }
    /**
     * Result for the elevator info request. Its data object maps keys such as elevator_id, name
     * and address one-to-one onto private fields of the same names.
     */
    class u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c extends BaseApi.ApiResult {
        private u7535u68afu4fe1u606f data;
        /**
         * 数据
         */
        public u7535u68afu4fe1u606f 数据() {
            return data;
        }
        /**
         * Non-static inner class that holds one elevator record. Every field is private and can be
         * read only through the getters below.
         */
        public class u7535u68afu4fe1u606f implements Serializable {
            /**
             * elevator_id and user_id are primitive ints, so missing keys read as 0.
             */
            private int elevator_id;
            private int user_id;
            private String name;
            private String user_name;
            private String address;
            private String maintain_unit_name;
            private String use_unit_name;
            private String inspection_unit_name;
            private String insurance_unit_name;
            /**
             * The four inspection and maintenance times are kept as raw strings, and this class
             * neither parses nor checks their format.
             */
            private String last_inspect_time;
            private String next_inspect_time;
            private String last_maintain_time;
            private String next_maintain_time;
            private String use_code;
            /**
             * use_code and use_unit_code are separate codes with separate getters, 使用编号 and
             * 使用单位内部编码.
             */
            private String use_unit_code;
            /**
             * start_date is a boxed Long, so it stays null when the key is absent. start_date()
             * then returns null, and unboxing that value throws.
             */
            private Long start_date;
            /**
             * A single string here, while the maintenance item keeps images_url as a String array.
             */
            private String images_url;
            /**
             * 用户编号
             */
            public int user_id() {
                // Like user_name() and start_date(), this getter is named after its JSON key and
                // returns the field unchanged.
                return user_id;
            }
            /**
             * 使用编号
             */
            public String 使用编号() {
                return use_code;
            }
            /**
             * 编号
             */
            public int 编号() {
                // Returns elevator_id, the kind of number the other elevator requests take as
                // their 电梯编号 argument.
                return elevator_id;
            }
            /**
             * 名称
             */
            public String 名称() {
                return name;
            }
            /**
             * 地址
             */
            public String 地址() {
                return address;
            }
            /**
             * 用户名称
             */
            public String user_name() {
                return user_name;
            }
            /**
             * start_date
             */
            public Long start_date() {
                // May return null; see the field.
                return start_date;
            }
            /**
             * 维护保养单位
             */
            public String 维护保养单位() {
                return maintain_unit_name;
            }
            /**
             * 使用管理单位
             */
            public String 使用管理单位() {
                return use_unit_name;
            }
            /**
             * 检验单位
             */
            public String 检验单位() {
                return inspection_unit_name;
            }
            /**
             * 保险单位
             */
            public String 保险单位() {
                return insurance_unit_name;
            }
            /**
             * 近期照片
             */
            public String 近期照片() {
                // Returns images_url as one string; nothing here splits it into separate
                // addresses.
                return images_url;
            }
            /**
             * 上次检验时间
             */
            public String 上次检验时间() {
                return last_inspect_time;
            }
            /**
             * 下次检验时间
             */
            public String 下次检验时间() {
                return next_inspect_time;
            }
            /**
             * 上次维保时间
             */
            public String 上次维保时间() {
                return last_maintain_time;
            }
            /**
             * 下次维保时间
             */
            public String 下次维保时间() {
                return next_maintain_time;
            }
            /**
             * 使用单位内部编码
             */
            public String 使用单位内部编码() {
                return use_unit_code;
            }
        }
    }

    /**
     * 获取电梯里程信息
     */
    static void 获取电梯里程信息(int 电梯编号,
            u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu56deu8c03 回调) {
        try {
            // A GET request, so elevator_id is sent as a query parameter. The result carries a
            // list of mileage points.
            RxHttp.get("/openapi/elevator/journaling")
                    .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                    .add("elevator_id", 电梯编号) //电梯编号
                    .asObject(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu7ed3u679c.class)
                    .subscribe(结果信息->{
                        try {
                            if (结果信息.状态码() == 0) {
                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 回调异常信息) {
                            try {
                                回调.错误(回调异常信息);
                                System.out.println(回调异常信息);
                            } catch (Exception 打印异常信息) {
                                System.out.println(打印异常信息);
                            }
                        } finally {
                            回调.结束();
                        }
                    }, 抛出的异常信息->{
                        try {
                            回调.错误(抛出的异常信息.getMessage());
                            System.out.println(抛出的异常信息);
                        } finally {
                            回调.结束();
                        }
                    });
        } catch (Exception 异常信息) {
            try {
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                回调.结束();
            }
        }
    }
    /**
     * Same bridging as 获取电梯视频对讲通道编号回调, for the mileage result.
     */
    abstract class u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu56deu8c03
            implements BaseApi.ApiCallback {
        /**
         * 成功
         */
        public abstract void 成功(u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu7ed3u679c 结果信息);
        /**
         * 失败
         */
        public abstract void 失败(u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu7ed3u679c 结果信息);
        /**
         * 成功
         */
        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            try {
                成功((u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 失败
         */
        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                失败((u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }
    /**
     * Result for the mileage request. data holds the point list, a unit string and a total count.
     */
    class u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu7ed3u679c extends BaseApi.ApiResult {
        private u7535u68afu91ccu7a0bu5217u8868 data;
        /**
         * 数据
         */
        public u7535u68afu91ccu7a0bu5217u8868 数据() {
            return data;
        }
        public class u7535u68afu91ccu7a0bu5217u8868 implements Serializable {
            /**
             * list stays null when the response has no list key. total comes from the response and
             * is not derived from the list size.
             */
            private ArrayList<u7535u68afu91ccu7a0bu4fe1u606f> list;
            /**
             * unit is a single string for the whole list, and the points themselves carry only
             * numbers.
             */
            private String unit;
            /**
             * A primitive int, so an absent total reads as 0 even when the list has entries.
             */
            private int total;
            /**
             * 总记录数
             */
            public int 总记录数() {
                return total;
            }
            /**
             * unit
             */
            public String unit() {
                return unit;
            }
            /**
             * 电梯里程信息列表
             */
            public ArrayList<u7535u68afu91ccu7a0bu4fe1u606f> 电梯里程信息列表() {
                // Returns the list object itself and not a copy, so changes the caller makes show
                // up in this result.
                return list;
            }
            /**
             * One mileage point, made of a long time value and an int reading.
             */
            public class u7535u68afu91ccu7a0bu4fe1u606f implements Serializable {
                /**
                 * A primitive, so a missing time reads as 0.
                 */
                private long time;
                /**
                 * An int reading; an absent key leaves 0.
                 */
                private int value;
                /**
                 * 时间戳
                 */
                public long 时间戳() {
                    return time;
                }
                /**
                 * 里程数
                 */
                public int 里程数() {
                    return value;
                }
            }
        }
    }

    /**
     * 获取电梯工作信息
     */
    static void 获取电梯工作信息(int 电梯编号,
            u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu56deu8c03 回调) {
        try {
            // Unlike the other elevator lookups, this one is a JSON POST, so elevator_id goes in
            // the body.
            RxHttp.postJson("/openapi/workHis/list")
                    .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                    .add("elevator_id", 电梯编号) //电梯编号
                    .asObject(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c.class)
                    .subscribe(结果信息->{
                        try {
                            if (结果信息.状态码() == 0) {
                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 回调异常信息) {
                            try {
                                回调.错误(回调异常信息);
                                System.out.println(回调异常信息);
                            } catch (Exception 打印异常信息) {
                                System.out.println(打印异常信息);
                            }
                        } finally {
                            回调.结束();
                        }
                    }, 抛出的异常信息->{
                        try {
                            回调.错误(抛出的异常信息.getMessage());
                            System.out.println(抛出的异常信息);
                        } finally {
                            回调.结束();
                        }
                    });
        } catch (Exception 异常信息) {
            try {
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                回调.结束();
            }
        }
    }
    /**
     * Same bridging as 获取电梯视频对讲通道编号回调, for the work-history result.
     */
    abstract class u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu56deu8c03
            implements BaseApi.ApiCallback {
        /**
         * 成功
         */
        public abstract void 成功(u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c 结果信息);
        /**
         * 失败
         */
        public abstract void 失败(u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c 结果信息);
        /**
         * 成功
         */
        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            try {
                成功((u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 失败
         */
        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                失败((u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }
    /**
     * Result for the work-history request. data wraps a list of records and a total count.
     */
    class u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c extends BaseApi.ApiResult {
        private u7535u68afu5de5u4f5cu5217u8868 data;
        /**
         * 数据
         */
        public u7535u68afu5de5u4f5cu5217u8868 数据() {
            return data;
        }
        public class u7535u68afu5de5u4f5cu5217u8868 implements Serializable {
            /**
             * Null when the response has no list key; 电梯工作信息列表() hands it back unchanged.
             */
            private ArrayList<u7535u68afu5de5u4f5cu4fe1u606f> list;
            /**
             * total comes from the response and is never checked against the size of the list.
             */
            private int total;
            /**
             * 总记录数
             */
            public int 总记录数() {
                return total;
            }
            /**
             * 电梯工作信息列表
             */
            public ArrayList<u7535u68afu5de5u4f5cu4fe1u606f> 电梯工作信息列表() {
                return list;
            }
            /**
             * One work-history record, holding the worker, the elevator, the plan type and the
             * health state for that job.
             */
            public class u7535u68afu5de5u4f5cu4fe1u606f implements Serializable {
                /**
                 * id, task_id, elevator_id and user_id are primitive ints, so absent keys read as
                 * 0.
                 */
                private int id;
                private int task_id;
                private int elevator_id;
                private int user_id;
                private String user_name;
                private String phone;
                /**
                 * memo, maintain_end_time and maintain_time are typed Object. They may hold null
                 * or whatever JSON type the parser picks, so callers must check the type before
                 * casting.
                 */
                private Object memo;
                /**
                 * This is a primitive long, so an absent start time reads as 0, not null.
                 */
                private long maintain_start_time;
                private Object maintain_end_time;
                private Object maintain_time;
                private String elevator_name;
                private String elevator_address;
                /**
                 * plan_type holds the number and plan_type_name its text, and separate getters
                 * return each.
                 */
                private int plan_type;
                private String plan_type_name;
                /**
                 * type_id is a String here, while the maintenance task keeps type_id as an int.
                 */
                private String type_id;
                private String type_name;
                /**
                 * healthy_state is also a String and is returned by 健康编号, while healthy_state_name
                 * is returned by 健康状态.
                 */
                private String healthy_state;
                private String healthy_state_name;
                /**
                 * 编号
                 */
                public int 编号() {
                    return id;
                }
                /**
                 * 任务编号
                 */
                public int 任务编号() {
                    return task_id;
                }
                /**
                 * 电梯编号
                 */
                public int 电梯编号() {
                    return elevator_id;
                }
                /**
                 * 操作人员编号
                 */
                public int 操作人员编号() {
                    return user_id;
                }
                /**
                 * 操作人员
                 */
                public String 操作人员() {
                    return user_name;
                }
                /**
                 * 操作人员手机号
                 */
                public String 操作人员手机号() {
                    return phone;
                }
                /**
                 * 备注
                 */
                public Object 备注() {
                    return memo;
                }
                /**
                 * 维保开始时间戳
                 */
                public long 维保开始时间戳() {
                    return maintain_start_time;
                }
                /**
                 * 维保结束时间戳
                 */
                public Object 维保结束时间戳() {
                    return maintain_end_time;
                }
                /**
                 * 维保时长
                 */
                public Object 维保时长() {
                    return maintain_time;
                }
                /**
                 * 电梯名称
                 */
                public String 电梯名称() {
                    return elevator_name;
                }
                /**
                 * 电梯地址
                 */
                public String 电梯地址() {
                    return elevator_address;
                }
                /**
                 * 计划类型编号
                 */
                public int 计划类型编号() {
                    return plan_type;
                }
                /**
                 * 计划类型名称
                 */
                public String 计划类型名称() {
                    return plan_type_name;
                }
                /**
                 * 类型名称
                 */
                public String 类型名称() {
                    return type_name;
                }
                /**
                 * 类型编号
                 */
                public String 类型编号() {
                    return type_id;
                }
                /**
                 * 健康编号
                 */
                public String 健康编号() {
                    return healthy_state;
                }
                /**
                 * 健康状态
                 */
                public String 健康状态() {
                    return healthy_state_name;
                }
            }
        }
    }

    /**
     * 获取电梯状态信息
     */
    static void 获取电梯状态信息(int 电梯编号,
            u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu56deu8c03 回调) {
        try {
            // A GET request for the current state. The result nests separate speed, health and
            // run-count objects.
            RxHttp.get("/openapi/elevator/state")
                    .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                    .add("elevator_id", 电梯编号) //电梯编号
                    .asObject(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu7ed3u679c.class)
                    .subscribe(结果信息 -> {
                        try {
                            if (结果信息.状态码() == 0) {
                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 回调异常信息) {
                            try {
                                回调.错误(回调异常信息);
                                System.out.println(回调异常信息);
                            } catch (Exception 打印异常信息) {
                                System.out.println(打印异常信息);
                            }
                        } finally {
                            回调.结束();
                        }
                    }, 抛出的异常信息 -> {
                        try {
                            回调.错误(抛出的异常信息.getMessage());
                            System.out.println(抛出的异常信息);
                        } finally {
                            回调.结束();
                        }
                    });
        } catch (Exception 异常信息) {
            try {
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                回调.结束();
            }
        }
    }
    /**
     * Same bridging as 获取电梯视频对讲通道编号回调, for the state result.
     */
    abstract class u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu56deu8c03
            implements BaseApi.ApiCallback {
        /**
         * 成功
         */
        public abstract void 成功(u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu7ed3u679c 结果信息);
        /**
         * 失败
         */
        public abstract void 失败(u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu7ed3u679c 结果信息);
        /**
         * 成功
         */
        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            try {
                成功((u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 失败
         */
        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                失败((u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }
    /**
     * Result for the state request; data holds the elevator id plus the three nested objects.
     */
    class u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu7ed3u679c extends BaseApi.ApiResult {
        private u7535u68afu72b6u6001u4fe1u606f data;
        /**
         * 数据
         */
        public u7535u68afu72b6u6001u4fe1u606f 数据() {
            return data;
        }
        public class u7535u68afu72b6u6001u4fe1u606f implements Serializable {
            private int elevator_id;
            /**
             * speed, healthy and frequency are nested objects that stay null when their keys are
             * missing, so 速度信息(), 健康信息() and 运行次数() can return null.
             */
            private u7535u68afu901fu5ea6u4fe1u606f speed;
            private u7535u68afu5065u5eb7u72b6u6001 healthy;
            private u8fd0u884cu6b21u6570 frequency;
            /**
             * One-line getter for the run-count object, which may be null.
             */
            public u8fd0u884cu6b21u6570 运行次数() { return frequency; }

            /**
             * 编号
             */
            public int 编号() {
                return elevator_id;
            }
            /**
             * 速度信息
             */
            public u7535u68afu901fu5ea6u4fe1u606f 速度信息() {
                return speed;
            }
            /**
             * 健康信息
             */
            public u7535u68afu5065u5eb7u72b6u6001 健康信息() {
                return healthy;
            }
            /**
             * The readings value through value4 are kept as strings and must be parsed before any
             * arithmetic with rated_speed.
             */
            public class u7535u68afu901fu5ea6u4fe1u606f implements Serializable {
                /**
                 * type is the numeric kind and type_name is its text.
                 */
                private int type;
                private String type_name;
                private String value;
                private String value1;
                private String value2;
                private String value3;
                private String value4;
                /**
                 * unit is a single string for all the readings, and this class does no unit
                 * conversion.
                 */
                private String unit;
                /**
                 * time is a primitive long, so a missing time reads as 0.
                 */
                private long time;
                private int rated_speed;
                /**
                 * 类型名称
                 */
                public String 类型名称() {
                    return type_name;
                }
                /**
                 * 类型编号
                 */
                public int 类型编号() {
                    return type;
                }
                /**
                 * value
                 */
                public String value() {
                    return value;
                }
                /**
                 * value1
                 */
                public String value1() {
                    return value1;
                }
                /**
                 * value2
                 */
                public String value2() {
                    return value2;
                }
                /**
                 * value3
                 */
                public String value3() {
                    return value3;
                }
                /**
                 * value4
                 */
                public String value4() {
                    return value4;
                }
                /**
                 * unit
                 */
                public String 单位() {
                    return unit;
                }
                /**
                 * time
                 */
                public long time() {
                    return time;
                }
                /**
                 * rated_speed
                 */
                public int rated_speed() {
                    return rated_speed;
                }
            }
            /**
             * Only score is read from the healthy object.
             */
            public class u7535u68afu5065u5eb7u72b6u6001 implements Serializable {
                /**
                 * A primitive int, so a missing score reads as 0.
                 */
                private int score;
                /**
                 * 健康评分
                 */
                public int 健康评分() {
                    return score;
                }
            }
            /**
             * Wraps the run count in its own object, so reading the number takes 运行次数().次数() and
             * fails if the outer object is null.
             */
            public class u8fd0u884cu6b21u6570 implements Serializable {
                /**
                 * Shares its key name with the outer field: data.frequency is an object, and the
                 * frequency inside it is the number.
                 */
                private int frequency;
                /**
                 * 次数
                 */
                public int 次数() {
                    return frequency;
                }
            }
        }
    }
    //endregion

    //region "任务"
    /**
     * 上传通话图片
     */
    static void 上传通话图片(int 会话编号,
            File 图片文件,
            u7535u68afu76f8u5173u63a5u53e3.u4e0au4f20u901au8bddu56feu7247u56deu8c03 回调) {
        try{
            // Two requests run in sequence. 其它接口.上传文件 uploads the image, and then 上传通话图片文件回调 posts
            // its MD5 to the conversation.
            MiscApi.上传文件(
                    图片文件,
                    new u4e0au4f20u901au8bddu56feu7247u6587u4ef6u56deu8c03(
                            会话编号,
                            图片文件,
                            回调));
        } catch (Exception 异常信息) {
            try {
                // Only exceptions thrown while starting the upload land here. Later failures go
                // through 上传通话图片文件回调.
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                // This 结束 covers only a failure to start the upload. On every other path, 结束 comes
                // through the helper callback.
                回调.结束();
            }
        }
    }
    /**
     * Same bridging as 获取电梯视频对讲通道编号回调, except that the typed 成功 also receives the image file.
     */
    abstract class u4e0au4f20u901au8bddu56feu7247u56deu8c03
            implements BaseApi.ApiCallback {
        /**
         * 成功
         */
        public abstract void 成功(u4e0au4f20u901au8bddu56feu7247u7ed3u679c 结果信息,
                File 图片文件);
        /**
         * 失败
         */
        public abstract void 失败(u4e0au4f20u901au8bddu56feu7247u7ed3u679c 结果信息);
        /**
         * 成功
         */
        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            try {
                // When this method is reached through the generic 公共接口.回调 signature, no file is at
                // hand. Implementations of the two-argument 成功 must therefore accept a null 图片文件.
                成功((u4e0au4f20u901au8bddu56feu7247u7ed3u679c) 结果信息,
                        null);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 失败
         */
        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                失败((u4e0au4f20u901au8bddu56feu7247u7ed3u679c) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }
    /**
     * Result of the second request, which posts the uploaded file's MD5 to the conversation.
     */
    class u4e0au4f20u901au8bddu56feu7247u7ed3u679c extends BaseApi.ApiResult {
        /**
         * Typed as the org.json JSONObject rather than as a data class, so callers read its keys
         * themselves.
         */
        private JSONObject data;
        /**
         * 数据
         */
        public JSONObject 数据() {
            return data;
        }
    }
    /**
     * Bridges the file-upload callback to 上传通话图片回调. It keeps the conversation number and file so
     * the second request can use them.
     */
    class u4e0au4f20u901au8bddu56feu7247u6587u4ef6u56deu8c03
            extends MiscApi.UploadFileCallback {
        /**
         * Kept for the second request, which posts it as conversation_id.
         */
        private int 会话编号;
        /**
         * Kept only so it can be handed back to the caller's two-argument 成功 after the second
         * request succeeds.
         */
        private File 图片文件;
        /**
         * The caller's callback; every outcome of both steps is forwarded to it.
         */
        private u4e0au4f20u901au8bddu56feu7247u56deu8c03 回调;
        /**
         * Starts false and becomes true once the second request has been subscribed. From then on
         * this helper's own 结束 no longer reaches 回调, so the caller hears 结束 from one step only.
         */
        private boolean 已提交会话图片;
        /**
         * Only stores its arguments; no request starts here.
         */
        public u4e0au4f20u901au8bddu56feu7247u6587u4ef6u56deu8c03(int 会话编号,File 图片文件,u7535u68afu76f8u5173u63a5u53e3.u4e0au4f20u901au8bddu56feu7247u56deu8c03 回调) {
            try {
                this.会话编号 = 会话编号;
                this.图片文件 = 图片文件;
                this.回调 = 回调;
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 成功
         */
        @Override
        public void 成功(MiscApi.UploadFileResult 结果信息) {
            // This is the second step of 上传通话图片: the file has been uploaded, and its MD5 is now
            // posted with the conversation number. Once that second request is sent, 回调.结束 fires
            // from its two handlers; otherwise the upload step's own 结束 is passed on to 回调.
            try {
                // Only the first entry of the success list is used, and any further uploaded files
                // are ignored. An empty list counts as failure, and the upload's status message
                // goes to 失败(String).
                if (结果信息.数据().成功数据列表().size() > 0) {
                    //文件上传成功后, 提交会话图片
                    RxHttp.postForm("/openapi/conversation/images")
                            .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                            .add("Content-Type", "multipart/form-data")
                            .add("conversation_id", 会话编号)
                            .add("images", 结果信息.数据().成功数据列表().get(0).MD5值())
                            .asObject(u7535u68afu76f8u5173u63a5u53e3.u4e0au4f20u901au8bddu56feu7247u7ed3u679c.class)
                            .subscribe(上传结果信息->{
                                try {
                                    if (上传结果信息.状态码() == 0) {
                                        // Passes the file kept by the constructor, so the typed
                                        // two-argument 成功 receives the real file here rather than
                                        // the null used by the bridge.
                                        回调.成功(上传结果信息,图片文件);
                                    } else {
                                        回调.失败(上传结果信息);
                                    }
                                } catch (Exception 回调异常信息) {
                                    try {
                                        回调.错误(回调异常信息);
                                        System.out.println(回调异常信息);
                                    } catch (Exception 打印异常信息) {
                                        System.out.println(打印异常信息);
                                    }
                                } finally {
                                    // Called on 回调 directly, so it does not depend on the flag and
                                    // always reaches the caller once this handler runs.
                                    回调.结束();
                                }
                            }, 抛出的异常信息->{
                                try {
                                    回调.错误(抛出的异常信息.getMessage());
                                    System.out.println(抛出的异常信息);
                                } finally {
                                    回调.结束();
                                }
                            });
                    // Set only after subscribe returns. If building the second request throws
                    // first, the flag stays false. For example, an empty success list never gets
                    // here either, so the caller receives 失败 and then, if the upload step calls 结束
                    // afterwards, 结束 through the method below.
                    已提交会话图片 = true;
                } else {
                    // The upload result itself is not passed on. Only its status message reaches
                    // the caller, through the String form of 失败.
                    回调.失败(结果信息.状态信息());
                }
            } catch (Exception 异常信息) {
                // Exceptions here are only printed, including a failed cast or a null 数据(); 回调
                // hears only 结束.
                System.out.println(异常信息);
            }
        }
        /**
         * 失败
         */
        @Override
        public void 失败(MiscApi.UploadFileResult 结果信息) {
            // The upload result is not a 上传通话图片结果, so 回调 gets its status message.
            try {
                回调.失败(结果信息.状态信息());
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 失败
         */
        @Override
        public void 失败(String 失败信息) {
            try {
                // Forwards the message unchanged. An exception from the caller's 失败 is printed and
                // is not turned into 错误.
                回调.失败(失败信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 错误
         */
        @Override
        public void 错误(String 错误信息) {
            try {
                // Forwards the message form of 错误; an exception from the caller is only printed.
                回调.错误(错误信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 错误
         */
        @Override
        public void 错误(Exception 错误信息) {
            try {
                // Forwards the exception form of 错误, with the same print-only handling of anything
                // the caller throws.
                回调.错误(错误信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 结束
         */
        @Override
        public void 结束() {
            try {
                // While the flag is false the second request never started, so this is the
                // caller's only 结束. Once the flag is true, the second request's handlers deliver
                // 结束 instead.
                if (!已提交会话图片) {
                    回调.结束();
                }
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }

    //region "维保任务"
    /**
     * 获取维保任务信息
     */
    static void 获取维保任务信息(int 任务编号,
            u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu56deu8c03 回调) {
        try {
            // This is a GET, so task_id travels as a query parameter.
            RxHttp.get("/openapi/task/info")
                    .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                    .add("task_id", 任务编号)
                    .asObject(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c.class)
                    .subscribe(结果信息->{
                        try {
                            if (结果信息.状态码() == 0) {
                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 回调异常信息) {
                            try {
                                回调.错误(回调异常信息);
                                System.out.println(回调异常信息);
                            } catch (Exception 打印异常信息) {
                                System.out.println(打印异常信息);
                            }
                        } finally {
                            回调.结束();
                        }
                    }, 抛出的异常信息->{
                        try {
                            回调.错误(抛出的异常信息.getMessage());
                            System.out.println(抛出的异常信息);
                        } finally {
                            回调.结束();
                        }
                    });
        } catch (Exception 异常信息) {
            try {
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                回调.结束();
            }
        }
    }
    /**
     * Same bridging as 获取电梯视频对讲通道编号回调, for the task-info result.
     */
    abstract class u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu56deu8c03
            implements BaseApi.ApiCallback {
        /**
         * 成功
         */
        public abstract void 成功(u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c 结果信息);
        /**
         * 失败
         */
        public abstract void 失败(u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c 结果信息);
        /**
         * 成功
         */
        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            try {
                // Same bridge as the other typed callbacks; failures are printed only.
                成功((u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c)结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
        /**
         * 失败
         */
        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                失败((u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c)结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }
    /**
     * Result for the task-info request. data holds the task header and its list of maintenance
     * items.
     */
    class u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c extends BaseApi.ApiResult {
        private u7ef4u4fddu4efbu52a1u4fe1u606f data;
        /**
         * 数据
         */
        public u7ef4u4fddu4efbu52a1u4fe1u606f 数据() {
            return data;
        }
        /**
         * The task header: elevator, schedule times, worker details and the items to check.
         */
        public class u7ef4u4fddu4efbu52a1u4fe1u606f implements Serializable {
            /**
             * Primitive ints such as id, type_id and elevator_id read as 0 when their keys are
             * missing.
             */
            private int id;
            private int type_id;
            /**
             * his_id is a String, unlike the numeric ids around it.
             */
            private String his_id;
            private int elevator_id;
            private String elevator_name;
            private String elevator_address;
            /**
             * Here start_date is an int, unlike the Long in 电梯信息, so it cannot hold a value beyond
             * the int range.
             */
            private int start_date;
            /**
             * The four maintenance and inspection times are raw strings, as in the elevator
             * record.
             */
            private String last_maintain_time;
            private String next_maintain_time;
            private String last_inspect_time;
            private String next_inspect_time;
            private String qr_code;
            private String memo;
            private int is_delete;
            /**
             * user_id is Object, so it may be null or any JSON type the parser picks.
             */
            private Object user_id;
            /**
             * user_name and phone are plain strings, and 维保人员 returns user_name.
             */
            private String user_name;
            private String org_name;
            private String phone;
            /**
             * May be null when the response has no inspect_object; 维保项目列表() returns it as is.
             */
            private List<u7ef4u4fddu9879u76eeu4fe1u606f> inspect_object;
            private int healthy_score;
            private int is_sign;
            /**
             * sign_time is a string and is returned unchanged by 签到时间.
             */
            private String sign_time;
            /**
             * One maintenance item. It can hold child items of its own type, plus local picture
             * lists that the add and clear methods below change after parsing.
             */
            public class u7ef4u4fddu9879u76eeu4fe1u606f implements Serializable {
                private int id;
                private int pid;
                private String pids;
                private String name;
                private String name_en;
                private String images;
                private int is_images;
                private int priority;
                private int is_active;
                private int result;
                private String memo;
                private String pname;
                private String code;
                /**
                 * children and md5 are lists of this same item class, so the data can form a tree.
                 * Nothing in this class walks that tree, and toString leaves both lists out.
                 */
                private List<u7ef4u4fddu9879u76eeu4fe1u606f> children;
                private List<u7ef4u4fddu9879u76eeu4fe1u606f> md5;
                /**
                 * These three lists start empty. The add and clear methods below re-create a list
                 * when it is null. The plain getters return the field as is and can yield null.
                 */
                private List<String> image_file = new ArrayList<>(); //本地图片文件地址列表
                private List<Bitmap> image_uri = new ArrayList<>(); //本地图片列表
                private List<String> md5_image_uri = new ArrayList<>(); //在线图片的 md5 列表
                /**
                 * A String array, unlike the single images_url string on the elevator record.
                 */
                private String[] images_url;

                @Override
                public String toString() {
                    // This builds a JSON object from id, pid, pids, images, image_file, memo and
                    // result only; every other field is left out. The strings are quoted and
                    // escaped by JSONObject.quote; the paths in image_file are stored already
                    // quoted. Null strings become "" and a null image_file becomes []. Example:
                    // id 7, pid 3, result 1, every string null and image_file empty give
                    // {"id":7,"pid":3,"pids":"","images":"","image_file":[],"memo":"","result":1}.
                    return "{" +
                            "\"id\":" + id +
                            ",\"pid\":" + pid +
                            ",\"pids\":" + JSONObject.quote(pids == null ? "" : pids) +
                            ",\"images\":" + JSONObject.quote(images == null ? "" : images) +
                            ",\"image_file\":" + (image_file == null ? "[]" : image_file.toString()) +
                            ",\"memo\":" + JSONObject.quote(memo == null ? "" : memo) +
                            ",\"result\":" + result +
                            '}';
                }



                /**
                 * 编号
                 */
                public int 编号() {
                    return id;
                }
                /**
                 * 项目
                 */
                public String 项目() {
                    return name;
                }
                /**
                 * 需要图片
                 */
                public int 需要图片() {
                    // Returns is_images as a raw int; this class does not decide which values mean
                    // that pictures are required.
                    return is_images;
                }
                /**
                 * 本地图片文件地址
                 */
                public List<String> 本地图片文件地址() {
                    // Returns the field itself, so the caller's changes alter the list that
                    // toString writes out as image_file.
                    return image_file;
                }
                /**
                 * 添加本地图片文件地址
                 */
                public void 添加本地图片文件地址(String 本地图片文件地址) {
                    // The list is created on first use if the field is null. Duplicates are kept.
                    if (image_file == null) {
                        image_file = new ArrayList<>();
                    }
                    image_file.add(本地图片文件地址);
                }
                /**
                 * 清空本地图片文件地址
                 */
                public void 清空本地图片文件地址() {
                    // After this call image_file is always a non-null empty list.
                    if (image_file == null) {
                        image_file = new ArrayList<>();
                    }
                    image_file.clear();
                }
                /**
                 * 本地图片
                 */
                public List<Bitmap> 本地图片() {
                    // Returns the field itself; it is null only if something has replaced the
                    // initial empty list.
                    return image_uri;
                }
                /**
                 * 添加本地图片
                 */
                public void 添加本地图片(Bitmap 本地图片) {
                    // The list is created on first use if the field is null. The same Bitmap may
                    // be added twice.
                    if (image_uri == null) {
                        image_uri = new ArrayList<>();
                    }
                    image_uri.add(本地图片);
                }
                /**
                 * 清空本地图片
                 */
                public void 清空本地图片() {
                    // After this call image_uri is always a non-null empty list.
                    if (image_uri == null) {
                        image_uri = new ArrayList<>();
                    }
                    image_uri.clear();
                }
                /**
                 * 在线图片的MD5值
                 */
                public List<String> 在线图片的MD5值() {
                    // Returns the field itself and not a copy.
                    return md5_image_uri;
                }
                /**
                 * 添加在线图片的MD5值
                 */
                public void 添加在线图片的MD5值(String 图片MD5值) {
                    // The list is created on first use if the field is null. Duplicate MD5 values
                    // are kept.
                    if (md5_image_uri == null) {
                        md5_image_uri = new ArrayList<>();
                    }
                    md5_image_uri.add(图片MD5值);
                }
                /**
                 * 图片列表
                 */
                public String 图片列表() {
                    // Returns images, the string field that toString writes under the images key.
                    return images;
                }
                /**
                 * 修改图片列表
                 */
                public void 修改图片列表(String 图片列表) {
                    // Replaces the whole images string; nothing is merged with the previous value.
                    images = 图片列表;
                }
                /**
                 * 检查结果
                 */
                public int 检查结果() {
                    // Returns result, which toString writes as a bare number.
                    return result;
                }
                /**
                 * 修改检查结果
                 */
                public void 修改检查结果(int 检查结果) {
                    // Only changes the local copy. Nothing is sent until the caller reports the
                    // task.
                    result = 检查结果;
                }
                /**
                 * 备注
                 */
                public String 备注() {
                    return memo;
                }
                /**
                 * 修改备注
                 */
                public void 修改备注(String 备注) {
                    // Replaces memo. If null is passed here, toString writes it as an empty
                    // string.
                    memo = 备注;
                }
            }
            /**
             * 编号
             */
            public int 编号() {
                return id;
            }
            /**
             * 电梯编号
             */
            public int 电梯编号() {
                return elevator_id;
            }
            /**
             * 电梯名称
             */
            public String 电梯名称() {
                return elevator_name;
            }
            /**
             * 维保人员
             */
            public String 维保人员() {
                return user_name;
            }
            /**
             * 计划时间
             */
            public int 计划时间() {
                // Returns start_date as an int; see that field for its range.
                return start_date;
            }
            /**
             * 下次检验时间
             */
            public String 下次检验时间() {
                return next_inspect_time;
            }
            /**
             * 上次检验时间
             */
            public String 上次检验时间() {
                return last_inspect_time;
            }
            /**
             * 上次维保时间
             */
            public String 上次维保时间() {
                return last_maintain_time;
            }
            /**
             * 签到时间
             */
            public String 签到时间() {
                return sign_time;
            }
            /**
             * 维保项目列表
             */
            public List<u7ef4u4fddu9879u76eeu4fe1u606f> 维保项目列表() {
                return inspect_object;
            }
        }
    }

    /**
     * 提交维保任务信息
     */
    static void 提交维保任务信息(int 电梯编号,
            int 任务编号,
            Number 状态,
            String 维保项目,
            u7535u68afu76f8u5173u63a5u53e3.u63d0u4ea4u7ef4u4fddu4efbu52a1u56deu8c03 回调) {
        // Setup failures land in the catch at the end, and later failures arrive in the two
        // lambdas.
        try {
            // A JSON POST. 状态 accepts any Number, and 维保项目 is sent as one string value, so any
            // structure inside it must already be encoded as text by the caller.
            RxHttp.postJson("/openapi/task/report")
                    .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                    .add("task_id", 任务编号)//任务ID
                    .add("elevator_id", 电梯编号)//电梯ID
                    .add("state", 状态) //维保状态
                    .add("inspect_object", 维保项目) //维保项目描述
                    .asObject(BaseApi.ApiResult.class)
                    .subscribe(结果信息->{
                        try {
                            if (结果信息.状态码() == 0) {
                                // 结果信息 is the base result type here, so this calls the report
                                // callback's abstract 成功 directly with no cast involved.
                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 回调异常信息) {
                            try {
                                回调.错误(回调异常信息);
                                System.out.println(回调异常信息);
                            } catch (Exception 打印异常信息) {
                                System.out.println(打印异常信息);
                            }
                        } finally {
                            回调.结束();
                        }
                    }, 抛出的异常信息->{
                        try {
                            回调.错误(抛出的异常信息.getMessage());
                            System.out.println(抛出的异常信息);
                        } finally {
                            回调.结束();
                        }
                    });
        } catch (Exception 异常信息) {
            try {
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                回调.结束();
            }
        }
    }
    /**
     * Unlike the other callbacks, this one has no typed overloads. 成功 and 失败 receive the base
     * result directly, and both must be implemented.
     */
    abstract class u63d0u4ea4u7ef4u4fddu4efbu52a1u56deu8c03
            implements BaseApi.ApiCallback {
        /**
         * 成功
         */
        @Override
        public abstract void 成功(BaseApi.ApiResult 结果信息);
        /**
         * 失败
         */
        @Override
        public abstract void 失败(BaseApi.ApiResult 结果信息);
    }
    //endregion
    //endregion
}
