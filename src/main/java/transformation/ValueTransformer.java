/*
 * Contract for turning one ValueHolder into another, guided by TransformOptions.
 */
package transformation;

import holder.ValueHolder;
import options.TransformOptions;

public interface ValueTransformer {
   ValueHolder transform(ValueHolder value, TransformOptions options);
}
