package app.ads;

/**
 * Both fields are null until assigned after construction.
 */
public final class ProviderPair implements M5.d_2, P5.a_2 {
    public ServiceFactory first;
    public ServiceFactory second;
}
