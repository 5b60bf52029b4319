/*
 * Walks through salat steps, where each step has a title, detail text and an optional image, all
 * chosen by the "salat_type" extra. The Next and Previous listeners call showNextStep and
 * showPreviousStep, which move currentStep and redraw the views. A step image of 0 means the step
 * has no image. currentStep and the title and image arrays are static, so every instance shares
 * them.
 */
package com.proj.islamic.prayer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lib.activity.FWBaseActivity;
import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.support.SalatSteps;

public class SalatStepsActivity extends FWBaseActivity{
	private String[] stepDetails;
	ImageView stepImage;
	/**
	 * Shared across instances and reset to -1 in each onCreate, so the first showNextStep call
	 * moves it to step 0.
	 */
	static int currentStep;
	private static int[] stepImages;
	private static String[] stepTitles;
	TextView nextButton,prevButton,stepTitleView,showImageButton;
	TextView stepDetailView;
	ScrollView contentScroll;
	int salatType;
	float downX,upX,downY,upY;
	View.OnTouchListener scrollTouchListener = new SalatStepsSwipeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salat_step_layout);
		currentStep = -1;
		salatType = getIntent().getIntExtra("salat_type", -1);
		// Without a "salat_type" extra, the static arrays keep whatever values they last held.
		if(salatType!=-1){
			stepImages = SalatSteps.getStepImages(salatType);
			stepTitles = SalatSteps.getStepNames(salatType);
			stepDetails = SalatSteps.loadStepNames(this,salatType);
		}
		nextButton = (TextView) findViewById(R.id.next_button);
		stepDetailView = (TextView) findViewById(R.id.step_detail);
		contentScroll = (ScrollView) findViewById(R.id.content_scroll);
		contentScroll.setOnTouchListener(scrollTouchListener);
		stepImage = (ImageView) findViewById(R.id.step_image);
		stepTitleView = (TextView) findViewById(R.id.step_title);
		showImageButton = (TextView) findViewById(R.id.show_image_option);
		// Runs before prevButton is assigned. Moving from -1 to 0 skips the currentStep > 0
		// branch, which is the only branch here that uses prevButton.
		showNextStep();
		nextButton.setOnClickListener(new SalatStepsNextClickListener(this));
		prevButton = (TextView) findViewById(R.id.prev_button);
		prevButton.setEnabled(false);
		prevButton.setOnClickListener(new SalatStepsPrevClickListener(this));
		stepImage.setOnClickListener(new SalatStepsHideDetailClickListener(this));
		showImageButton.setOnClickListener(new SalatStepsShowDetailClickListener(this));
	}

	/**
	 * Going back from step 0 keeps currentStep at 0 and redraws nothing. From step 2 it moves to 1
	 * and shows the entries at index 1.
	 */
	protected final void showPreviousStep() {
		currentStep--;
		if(currentStep<0){
			currentStep=0;
		}else{
			stepDetailView.setText(stepDetails[currentStep]);
			stepImage.setImageResource(0);
			stepImage.setImageResource(stepImages[currentStep]);
			stepTitleView.setText(stepTitles[currentStep]);
			stepImage.setVisibility(stepImages[currentStep] == 0 ? View.GONE : View.VISIBLE);
			showImageButton.setVisibility(View.GONE);
		}
	}

	final void showNextStep(){
		currentStep++;
		// Past the last step, currentStep stays at length minus 1 and nothing changes. stepImages
		// and stepDetails must be at least as long as stepTitles.
		if(currentStep>=stepTitles.length){
			currentStep=stepTitles.length-1;
		}else{
			if(currentStep>0){
				prevButton.setEnabled(true);
			}
			if(stepImages[currentStep]==0){
				stepImage.setVisibility(View.GONE);
			}else{
				stepImage.setVisibility(View.VISIBLE);
				stepImage.setImageResource(0);
				stepImage.setImageResource(stepImages[currentStep]);
			}
			stepDetailView.setText(stepDetails[currentStep]);
			stepTitleView.setText(stepTitles[currentStep]);
			showImageButton.setVisibility(View.GONE);
		}
	}
}
