package f1;

public interface i_2 {
    Object e();
}
