package app.pay;

/**
 * What AliPayTask reports its result to; PayResultTask takes the bridge back from it.
 */
public interface PayController {
}
