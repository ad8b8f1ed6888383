// Stand-in for CountDownTimeLibrary's timer class (carraydraw...countdown): holds the listener CountDownView calls when its time runs out.
package carraydraw.com.coutdowntimelibrary.countdown;

public class TimeCounter {

    public interface OnFinishListener {
        void finshTime();
    }
}
