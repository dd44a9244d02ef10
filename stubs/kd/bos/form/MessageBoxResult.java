// Platform stand-in: confirm box answers.
package kd.bos.form;

public enum MessageBoxResult {
    Yes, No
}
