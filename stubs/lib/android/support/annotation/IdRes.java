// Stand-in for the Android support annotation @IdRes (marker only).
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface IdRes {
}
