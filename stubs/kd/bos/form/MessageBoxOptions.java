// Platform stand-in: confirm box buttons.
package kd.bos.form;

public enum MessageBoxOptions {
    OK, YesNo
}
