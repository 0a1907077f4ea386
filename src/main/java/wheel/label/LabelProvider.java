/*
 * Interface for objects that supply their own display text.
 */
package wheel.label;

/**
 * 提供条目的显示文本
 */
public interface LabelProvider {

    String getLabel();

}
