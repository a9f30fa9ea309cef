/*
 * Shows the words of one of five songs in a scrolling text view, with a background picture that
 * changes with the song. Each of the five buttons, and the initial call in onCreate, goes through
 * showLyrics, which sets the background and reads the matching raw text resource into a string.
 */
package apk.my3arts.com.shiridisaibabaaarati;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class lyricsPage extends Activity {
	
ScrollView sv;
TextView tV;
Button b108,shej,bhoj,dhup,kakad;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lyricslayout);
		getIntent();
		shej = (Button)findViewById(R.id.shejButton);
		bhoj = (Button)findViewById(R.id.bhojButton);
		dhup = (Button)findViewById(R.id.dhupButton);
		kakad = (Button)findViewById(R.id.kakadButton);
		b108 = (Button)findViewById(R.id.button108);
		tV = (TextView) findViewById(R.id.textView);
		
		sv = (ScrollView)findViewById(R.id.scrollView);
		// The page opens on the first song's text and picture, the same as pressing kakad.
		tV.setText(showLyrics(2,1));
		
		kakad.setOnClickListener (new View.OnClickListener() {					
		     public void onClick(View v) {
			     tV.setText(showLyrics(2,1));

			     }
			     });
		
		bhoj.setOnClickListener (new View.OnClickListener() {					
		     public void onClick(View v) {
			     tV.setText(showLyrics(2,2));


			     }
			     });
		
		dhup.setOnClickListener (new View.OnClickListener() {					
		     public void onClick(View v) {
			     tV.setText(showLyrics(2,3));


			     }
			     });
		
		shej.setOnClickListener (new View.OnClickListener() {					
		     public void onClick(View v) {
			     tV.setText(showLyrics(2,4));

			     }
			     });
		
		b108.setOnClickListener (new View.OnClickListener() {					
		     public void onClick(View v) {
			     tV.setText(showLyrics(2,5));

			     }
			     });
		      

	 }
	
	 // Loads the lyrics text for the given song and sets its background picture
	 private String showLyrics(int page,int song){
		InputStream ins = null;
		
		
		// Only page 2 with a song from 1 to 5 selects a resource, and every caller here passes
		// page 2.
		if(page== 2 && song == 1)
		{
			ins = getResources().openRawResource(R.raw.eng_1);
			sv.setBackgroundResource(R.drawable.sai1);
			}
		else if(page==2 && song == 2)
		{
			ins = getResources().openRawResource(R.raw.eng_2);
			sv.setBackgroundResource(R.drawable.sai31);
		}
		else if(page==2 && song == 3)
		{
			ins = getResources().openRawResource(R.raw.eng_3);
			sv.setBackgroundResource(R.drawable.sai3);
		}
		else if(page==2 && song == 4) 
		{
			ins = getResources().openRawResource(R.raw.eng_4);
			sv.setBackgroundResource(R.drawable.shej_pic);

		}
		else if(page==2 && song == 5) 
		{
			ins = getResources().openRawResource(R.raw.names108);
			sv.setBackgroundResource(R.drawable.sai6);
		}
		
		System.out.println(ins);
		
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		     int i;
		     try {
				// Copies one byte at a time until read returns -1 at the end of the stream; the
				// bytes are not decoded until toString.
				for (i = ins.read();
				     i != -1;
				     i = ins.read()) {
				     outputStream.write(i);
				    }
				// If a read throws, close is skipped and the text read so far is still returned.
				ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		
		// toString decodes the collected bytes with the platform's default charset.
		return outputStream.toString();

	}
	
}
