package exercise;

/** An exercise row's click target: the row hands its click on. */
public interface Trainer {
    void onClick();
}
