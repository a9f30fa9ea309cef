package apk.my3arts.com.shiridisaibabaaarati;

public class utilsmplayer {
	

	
    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";
 
        // Convert total duration into time
           int hours = (int)( milliseconds / (1000*60*60));
           // 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "1:2:05". 245000 ms gives
           // "4:05". Hours appear only above zero, and minutes are never padded.
           int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
           int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }
 
        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}
 
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
 
        // return timer string
        return finalTimerString;
    }
    
    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;
         
        // Both values drop to whole seconds first, so 61500 of 245000 ms is 61/245, giving 24. A
        // total under 1000 ms makes 0/0, which is NaN and returns 0.
        long currentSeconds = currentDuration / 1000;
        long totalSeconds = totalDuration / 1000;
         
        // calculating percentage
        percentage =(((double)currentSeconds/(double)totalSeconds)*100);
 
        // return percentage
        return percentage.intValue();
    }
    
    
    /**
     * Function to change progress to timer
     * @param progress -
     * @param totalDuration
     * returns current duration in milliseconds
     * */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Truncates the total to whole seconds, so the result is always a whole number of seconds.
        // Progress 50 of 245000 ms gives 122000 ms.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);
 
        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
