/*
 * Wraps two user endpoints, login and fetching the current user's details, and keeps the shared
 * CurrentUser state and its cached copy in step with them. Each call parses the reply into its own
 * result type. On status code 0 it writes the id, name and phone (plus the token on login) into
 * CurrentUser's static fields, persists them through SharePreManager, resets the push alias and
 * tags, and only then calls 成功. Non-zero codes go to 失败 and errors go to 错误, and each of these
 * paths ends with 结束. The typed callback classes cast the generic result back to the endpoint's
 * own type.
 */
package com.dalberen.dees.api;

import cn.jpush.android.api.JPushInterface;

import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;
import com.dalberen.dees.u5e94u7528.MyApplication;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;

import java.io.Serializable;
import java.util.HashSet;

import rxhttp.wrapper.param.RxHttp;

/**
 * 员工账户模块，包括：登录、获取当前用户详情
 */
public interface UserApi {

    static void 测试() {
        try {
            System.out.println("测试开始");
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        } finally {
            System.out.println("测试结束");
        }
    }


    //登录回调
    abstract class LoginCallback implements BaseApi.ApiCallback {
        public abstract void 失败(LoginResult 结果);
        public abstract void 成功(LoginResult 结果);

        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            // A ClassCastException here is only printed, so for a result of another type the typed
            // 成功 is not reached.
            try {
                成功((LoginResult) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                失败((LoginResult) 结果信息);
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

    /**
     * The token sits beside data at the top level of the reply, not inside LoginUser.
     */
    class LoginResult extends BaseApi.ApiResult {
        private LoginUser data;
        private String token;

        //返回的数据
        public LoginUser 数据() {
            return data;
        }

        //单独，返回 token
        public String Token() {
            return token;
        }

        /**
         * Only id, name and phone are copied into CurrentUser. introduce is exposed here but not
         * stored.
         */
        public class LoginUser implements Serializable {
            private int id;
            private String name;
            private String phone;
            private String introduce;

            public int 编号() {
                return id;
            }

            public String 姓名() {
                return name;
            }

            public String 手机号() {
                return phone;
            }

            public String 介绍() {
                return introduce;
            }

        }
    }

    static void 登录(String 手机号, String 密码, LoginCallback 回调) {
        try {
            // A blank phone, e.g. "   " trimmed to "", fails before any request is sent: it
            // reports through 失败(String) and still calls 结束. A null phone instead throws here and
            // ends in the outer catch.
            if(手机号.trim().equals("")) {
                try {
                    回调.失败("请输入手机号！");
                } finally {
                    回调.结束();
                }
                // The return is needed because 结束 has already been called. Falling through would
                // send the request and end the call a second time.
                return;
            }
            // The same check for the password, reached only after the phone has passed.
            if(密码.trim().equals("")) {
                try {
                    回调.失败("请输入密码！");
                } finally {
                    回调.结束();
                }
                return;
            }
            // Credentials go in a JSON body and no authorization header is sent. The token comes
            // back in the reply.
            RxHttp.postJson("/openapi/user/login")
                    .add("username", 手机号)
                    .add("password", 密码)
                    .asObject(LoginResult.class)
                    .subscribe(结果信息 -> {
                        try {
                            if (结果信息.状态码() == 0) {
                                // CurrentUser is filled before the cache writes because those
                                // writes read back from it. A null 数据() throws here before
                                // anything is assigned, and the call ends in 错误 instead of 成功.
                                CurrentUser.编号 = 结果信息.数据().编号();
                                CurrentUser.姓名 = 结果信息.数据().姓名();
                                CurrentUser.手机号 = 结果信息.数据().手机号();
                                CurrentUser.Token = 结果信息.Token();

                                SharePreManager.putInt(CurrentUser.本地缓存的当前用户编号键值,CurrentUser.编号);
                                SharePreManager.putString(CurrentUser.本地缓存的当前用户姓名键值,CurrentUser.姓名);
                                SharePreManager.putString(CurrentUser.本地缓存的当前用户手机号键值,CurrentUser.手机号);
                                SharePreManager.putString(CurrentUser.本地缓存的当前用户Token键值,CurrentUser.Token);
                                //设置极光推送别名,以及标签
                                JPushInterface.setAlias(MyApplication.getAppContext(), 1, CurrentUser.手机号);
                                // Tags are cleared before the single staff tag is added, so the
                                // tag set on this device ends up as just staff.
                                JPushInterface.cleanTags(MyApplication.getAppContext(), 1);
                                HashSet<String> 标签集 = new HashSet<String>();
                                标签集.add("staff");
                                JPushInterface.addTags(MyApplication.getAppContext(), 1, 标签集);

                                // 成功 is called last, after CurrentUser and the cache are updated,
                                // so the callback can read the new user state.
                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 异常信息) {
                            // If 错误 throws, the exception is only printed, and the finally still
                            // calls 结束.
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
                            // Network or parse failures arrive here and are reported by their
                            // message only.
                            回调.错误(抛出的异常信息.getMessage());
                            System.out.println(抛出的异常信息);
                        } finally {
                            回调.结束();
                        }
                    });
        } catch (Exception 异常信息) {
            // Covers exceptions raised while the request is built or subscribed, such as a null
            // 手机号 or 密码 at the trim checks.
            try {
                回调.错误(异常信息);
                System.out.println(异常信息);
            } finally {
                回调.结束();
            }
        }
    }


    //当前用户回调
    abstract class CurrentUserDetailCallback implements BaseApi.ApiCallback {
        /**
         * The same narrowing as LoginCallback, applied to the detail endpoint's result type.
         */
        public abstract void 成功(CurrentUserDetailResult 结果信息);
        public abstract void 失败(CurrentUserDetailResult 结果信息);

        @Override
        public void 成功(BaseApi.ApiResult 结果信息) {
            try {
                成功((CurrentUserDetailResult) 结果信息);
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(BaseApi.ApiResult 结果信息) {
            try {
                失败((CurrentUserDetailResult) 结果信息);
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

    class CurrentUserDetailResult extends BaseApi.ApiResult {
        private UserDetail data;

        public UserDetail 数据() {
            return data;
        }

        /**
         * Mirrors the detail reply. is_male and is_delete are kept as raw ints, and only id, name
         * and phone are copied into CurrentUser.
         */
        public class UserDetail implements Serializable {
            private int id;
            private String name;
            private String address;
            private String phone;
            private String post_name;
            private String headimg_url;
            private int is_male;
            private String id_no;
            private int type_id;
            private String introduce;
            private int is_delete;

            public String 头像() {
                return headimg_url;
            }

            public String 身份() {
                return post_name;
            }

            public int 编号() {
                return id;
            }

            public String 姓名() {
                return name;
            }

            public String 地址() {
                return address;
            }

            public String 手机号() {
                return phone;
            }

            public int 性别() {
                return is_male;
            }

            public String 身份证编号() {
                return id_no;
            }

            public int 类型编号() {
                return type_id;
            }

            public String 介绍() {
                return introduce;
            }

            public int 已删除() {
                return is_delete;
            }

        }
    }

    /**
     * Sends the authorization header taken from CurrentUser. Unlike 登录, it does not change
     * CurrentUser.Token or its cached copy.
     */
    static void 获取当前用户详情(CurrentUserDetailCallback 回调) {
        try {
            RxHttp.get("/openapi/user/info")
                    .addHeader(CurrentUser.接口请求Header的授权键值, CurrentUser.接口请求Header的授权值())
                    .asObject(CurrentUserDetailResult.class)
                    .subscribe(结果信息 -> {
                        try {
                            if (结果信息.状态码() == 0) {
                                // Overwrites the id, name and phone with the server's values so
                                // that CurrentUser and the cache match the latest details.
                                CurrentUser.编号 = 结果信息.数据().编号();
                                CurrentUser.姓名 = 结果信息.数据().姓名();
                                CurrentUser.手机号 = 结果信息.数据().手机号();
                                SharePreManager.putInt(CurrentUser.本地缓存的当前用户编号键值,CurrentUser.编号);
                                SharePreManager.putString(CurrentUser.本地缓存的当前用户姓名键值,CurrentUser.姓名);
                                SharePreManager.putString(CurrentUser.本地缓存的当前用户手机号键值,CurrentUser.手机号);

                                //设置极光推送别名,以及标签
                                JPushInterface.setAlias(MyApplication.getAppContext(), 0, CurrentUser.手机号);
                                // The tags are reset to just staff, as on login.
                                JPushInterface.cleanTags(MyApplication.getAppContext(), 1);
                                HashSet<String> 标签集 = new HashSet<String>();
                                标签集.add("staff");
                                JPushInterface.addTags(MyApplication.getAppContext(), 1, 标签集);

                                回调.成功(结果信息);
                            } else {
                                回调.失败(结果信息);
                            }
                        } catch (Exception 异常信息) {
                            try {
                                回调.错误(异常信息);
                                System.out.println(异常信息);
                            } catch (Exception _异常信息) {
                                System.out.println(_异常信息);
                            }
                        } finally {
                            // 结束 runs whether the callback succeeded, failed or threw.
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

}
