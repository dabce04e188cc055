// Replacement for the RxHttp library's @DefaultDomain: marks the static String that holds the base URL
// for relative request paths (here Url.baseUrl, which rxhttp.wrapper.param.RxHttp reads at each request).
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
