package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

/**
 * Ids the mock program and its chapters carry. Changing a value here changes the id in every mock
 * built below.
 */
const val ONBOARDING_PROGRAM_ID = "program_fit_with_TM"
const val ONBOARDING_CHAPTER_ID_GOAL = "onboardingGoalFitWithThermomix"
const val ONBOARDING_CHAPTER_ID_PHYSICAL_PROFILE = "onboardingPhysicalProfileFitWithThermomix"
const val ONBOARDING_CHAPTER_ID_FOOD_PREFERENCES = "onboardingFoodPreferencesFitWithThermomix"

/**
 * The order of this list sets the chapter indices: goal is 0, physical profile is 1, food
 * preferences is 2. That makes chapterCount 3 for toProgress. Each call builds new lists and
 * objects, so no caller shares state with another.
 */
fun mockOnboardingProgram(): OnboardingProgram =
	OnboardingProgram(
		id = ONBOARDING_PROGRAM_ID,
		chapters = listOf(
			mockYourGoalChapter(),
			mockPhysicalProfileChapter(),
			mockFoodPreferencesChapter(),
		),
	)

/**
 * Nine questions, so nine pages. For example, the fifth question is pageIndex 4 of pageCount 9.
 * Every answer starts empty: no selected choice ids, null range values, null free text. The
 * motivation question takes 1 to 3 of its 8 choices. It also offers a free-text option on the same
 * page. Diet type and cooking frequency set minCount = maxCount = 1, which makes them
 * single-choice. Weight and height are integer inputs bounded 40 to 200.
 */
fun mockYourGoalChapter(): OnboardingChapter =
	OnboardingChapter(
		id = ONBOARDING_CHAPTER_ID_GOAL,
		title = "Your Goal",
		infoText = "Some longer text about your goal...",
		questions = listOf(
			OnboardingQuestion(
				id = "questionUserLooseWeightMotivation",
				title = "Why do you want to lose weight?",
				false,
				answerOptions = listOf(
					ChoiceAnswerOption(
						id = "answerUserLooseWeightMotivationMultiple",
						caption = "Select one or more options",
						choices = listOf(
							OnboardingChoice("choiceFeelingGood", value = "Feeling good in my body"),
							OnboardingChoice("choiceRecovering", value = "Recovering after weight gain"),
							OnboardingChoice("choicePreparing", value = "Preparing for an event"),
							OnboardingChoice("choicePositiveExample", value = "Setting a positive example"),
							OnboardingChoice("choiceImprovingFitness", value = "Improving long-term fitness"),
							OnboardingChoice("choiceMoreConfidence", value = "More confidence socially"),
							OnboardingChoice("choiceFitClothes", value = "Fit into favorite clothes"),
							OnboardingChoice("choiceLifestyleControl", value = "Regain lifestyle control"),
						),
						minCount = 1,
						maxCount = 3,
						selectedChoiceIds = emptyList(),
					),
					FreeTextAnswerOption(
						id = "answerUserLooseWeightMotivationOther",
						caption = "Something else",
						null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserCurrentWeight",
				title = "What is your current weight?",
				false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerUserCurrentWeight",
						caption = "Current weight",
						minimum = 40,
						maximum = 200,
						unit = "kg",
						inputType = InputType.INTEGER,
						value = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserTargetWeight",
				title = "What is your desired weight?",
				false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerUserTargetWeight",
						caption = "Desired weight",
						minimum = 40,
						maximum = 200,
						unit = "kg",
						inputType = InputType.INTEGER,
						value = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserBirthday",
				title = "What is your birthday?",
				false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerUserBirthday",
						caption = "Birthday",
						minimum = 40,
						maximum = 200,
						unit = "date",
						inputType = InputType.INTEGER,
						value = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserHeight",
				title = "What is your height?",
				false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerUserHeight",
						caption = "Height",
						minimum = 40,
						maximum = 200,
						unit = "cm",
						inputType = InputType.INTEGER,
						value = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserDietType",
				title = "Which diet style fits you best?",
				false,
				answerOptions = listOf(
					ChoiceAnswerOption(
						id = "answerUserDietType",
						caption = "Choose one option:",
						choices = listOf(
							OnboardingChoice("choiceDietBalanced", value = "Balanced"),
							OnboardingChoice("choiceDietLowCarb", value = "Low carb"),
						),
						minCount = 1,
						maxCount = 1,
						selectedChoiceIds = emptyList(),
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserAdditionalInfo",
				title = "Anything else you'd like to share?",
				false,
				answerOptions = listOf(
					FreeTextAnswerOption(
						id = "answerUserAdditionalInfo",
						caption = "Other ...",
						null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserCookingFrequency",
				title = "How often do you cook at home?",
				false,
				answerOptions = listOf(
					ChoiceAnswerOption(
						id = "answerUserCookingFrequency",
						caption = "Choose one option:",
						choices = listOf(
							OnboardingChoice("choiceCookDaily", value = "Daily"),
							OnboardingChoice("choiceCookFewTimes", value = "A few times a week"),
						),
						minCount = 1,
						maxCount = 1,
						selectedChoiceIds = emptyList(),
					),
				),
			),
			OnboardingQuestion(
				id = "questionYourExperience",
				title = "What have you tried so far – and how well has it worked for you?",
				false,
				answerOptions = listOf(
					FreeTextAnswerOption(
						id = "questionYourExperienceFreeText",
						caption = "Your experience so far",
						null,
					),
				),
			),
		),
	)

/**
 * Six questions, so six pages. toProgress counts every question, including those with an empty
 * answerOptions list. The exercise question puts two integer ranges of 0 to 7 days/week on one
 * page. Gender is single-choice out of four choices, with nothing preselected.
 */
fun mockPhysicalProfileChapter(): OnboardingChapter =
	OnboardingChapter(
		id = ONBOARDING_CHAPTER_ID_PHYSICAL_PROFILE,
		title = "Physical Profile",
		infoText = "Some longer text about your physical profile...",
		questions = listOf(
			OnboardingQuestion(
				id = "questionUserWhichAppliesToYou",
				title = "Which applies to you?",
				false,
				answerOptions = listOf(
					ChoiceAnswerOption(
						id = "answerUserWhichAppliesToYouSingle",
						caption = "Select one option",
						choices = listOf(
							OnboardingChoice("choiceFemale", value = "Female"),
							OnboardingChoice("choiceMale", value = "Male"),
							OnboardingChoice("choiceDivers", value = "Divers"),
							OnboardingChoice("choiceNoAnswer", value = "I don't want to specify"),
						),
						minCount = 1,
						maxCount = 1,
						selectedChoiceIds = emptyList(),
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserExerciseFrequency",
				title = "How often do you exercise?",
				false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerLightTrainingDays",
						caption = "Light training",
						minimum = 0,
						maximum = 7,
						unit = "days/week",
						inputType = InputType.INTEGER,
						value = null,
					),
					RangeAnswerOption(
						id = "answerIntensiveTrainingDays",
						caption = "Intensive training",
						minimum = 0,
						maximum = 7,
						unit = "days/week",
						inputType = InputType.INTEGER,
						value = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionCurrentWeight",
				title = "What is your current weight?",
				false,
				answerOptions = emptyList(),
			),
			OnboardingQuestion(
				id = "questionTargetWeight",
				title = "What is your desired weight?",
				false,
				answerOptions = emptyList(),
			),
			OnboardingQuestion(
				id = "questionBirthday",
				title = "What is your birthday?",
				false,
				answerOptions = emptyList(),
			),
			OnboardingQuestion(
				id = "questionHeight",
				title = "What is your height?",
				false,
				answerOptions = emptyList(),
			),
		),
	)

/**
 * One question, so pageCount is 1. On that page toProgressFractions gives this chapter 1.0. All
 * four household counts share the page, each an integer from 0 to 10, starting as null.
 */
fun mockFoodPreferencesChapter(): OnboardingChapter =
	OnboardingChapter(
		id = ONBOARDING_CHAPTER_ID_FOOD_PREFERENCES,
		title = "Food Preferences",
		infoText = "Some longer text about your household...",
		questions = listOf(
			OnboardingQuestion(
				id = "questionUserHousehold",
				title = "Who else lives in your household?",
				false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerAdults",
						caption = "Adults",
						minimum = 0,
						maximum = 10,
						unit = "piece",
						inputType = InputType.INTEGER,
						value = null,
					),
					RangeAnswerOption(
						id = "answerInfant0To1Years",
						caption = "Infant 0-1 years",
						minimum = 0,
						maximum = 10,
						unit = "piece",
						inputType = InputType.INTEGER,
						value = null,
					),
					RangeAnswerOption(
						id = "answerChild1To9Years",
						caption = "Child 1-9 years",
						minimum = 0,
						maximum = 10,
						unit = "piece",
						inputType = InputType.INTEGER,
						value = null,
					),
					RangeAnswerOption(
						id = "answerTeenager10PlusYears",
						caption = "Teenager 10+ years",
						minimum = 0,
						maximum = 10,
						unit = "piece",
						inputType = InputType.INTEGER,
						value = null,
					),
				),
			),
		),
	)
