/*
 * Builds a fixed sample onboarding program in memory, without loading or parsing anything.
 * mockOnboardingProgram puts the three chapter builders in order (goal, physical profile, food
 * preferences), and each builder returns a chapter whose questions are listed in page order. Every
 * answer starts unset: isAnswered is false, choice selections are empty lists, and range and
 * free-text values are null. The constants supply the program and chapter ids so other code can
 * refer to the same ids without repeating the strings. Each call constructs new objects, so every
 * caller gets its own instances.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

/**
 * Id given to the program returned by mockOnboardingProgram.
 */
const val ONBOARDING_PROGRAM_ID = "program_fit_with_TM"
/**
 * Chapter ids, one for each of the three builders below: goal, physical profile and food
 * preferences.
 */
const val ONBOARDING_CHAPTER_ID_GOAL = "onboardingGoalFitWithThermomix"
const val ONBOARDING_CHAPTER_ID_PHYSICAL_PROFILE = "onboardingPhysicalProfileFitWithThermomix"
const val ONBOARDING_CHAPTER_ID_FOOD_PREFERENCES = "onboardingFoodPreferencesFitWithThermomix"

/**
 * If chapterIndex is taken as a position in chapters, goal is 0, physical profile 1 and food
 * preferences 2. Example: toProgress with chapterCount 3 and chapterIndex 1 at page index 1 of the
 * physical profile chapter's six pages gives progress 1 of 3, page 1 of 6. toProgressFractions
 * then returns [1, 0.33, 0]: goal full, physical profile at 2/6, food preferences empty.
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
 * page. Diet type and cooking frequency set minSelection = maxSelection = 1, which makes them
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
				questionText = "Why do you want to lose weight?",
				isAnswered = false,
				answerOptions = listOf(
					ChoiceAnswerOption(
						id = "answerUserLooseWeightMotivationMultiple",
						title = "Select one or more options",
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
						minSelection = 1,
						maxSelection = 3,
						userProvidedValues = emptyList(),
					),
					FreeTextAnswerOption(
						id = "answerUserLooseWeightMotivationOther",
						title = "Something else",
						userProvidedValue = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserCurrentWeight",
				questionText = "What is your current weight?",
				isAnswered = false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerUserCurrentWeight",
						title = "Current weight",
						min = 40,
						max = 200,
						unit = "kg",
						inputType = InputType.INTEGER,
						userProvidedValue = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserTargetWeight",
				questionText = "What is your desired weight?",
				isAnswered = false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerUserTargetWeight",
						title = "Desired weight",
						min = 40,
						max = 200,
						unit = "kg",
						inputType = InputType.INTEGER,
						userProvidedValue = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserBirthday",
				questionText = "What is your birthday?",
				isAnswered = false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerUserBirthday",
						title = "Birthday",
						min = 40,
						max = 200,
						unit = "date",
						inputType = InputType.INTEGER,
						userProvidedValue = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserHeight",
				questionText = "What is your height?",
				isAnswered = false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerUserHeight",
						title = "Height",
						min = 40,
						max = 200,
						unit = "cm",
						inputType = InputType.INTEGER,
						userProvidedValue = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserDietType",
				questionText = "Which diet style fits you best?",
				isAnswered = false,
				answerOptions = listOf(
					ChoiceAnswerOption(
						id = "answerUserDietType",
						title = "Choose one option:",
						choices = listOf(
							OnboardingChoice("choiceDietBalanced", value = "Balanced"),
							OnboardingChoice("choiceDietLowCarb", value = "Low carb"),
						),
						minSelection = 1,
						maxSelection = 1,
						userProvidedValues = emptyList(),
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserAdditionalInfo",
				questionText = "Anything else you'd like to share?",
				isAnswered = false,
				answerOptions = listOf(
					FreeTextAnswerOption(
						id = "answerUserAdditionalInfo",
						title = "Other ...",
						userProvidedValue = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserCookingFrequency",
				questionText = "How often do you cook at home?",
				isAnswered = false,
				answerOptions = listOf(
					ChoiceAnswerOption(
						id = "answerUserCookingFrequency",
						title = "Choose one option:",
						choices = listOf(
							OnboardingChoice("choiceCookDaily", value = "Daily"),
							OnboardingChoice("choiceCookFewTimes", value = "A few times a week"),
						),
						minSelection = 1,
						maxSelection = 1,
						userProvidedValues = emptyList(),
					),
				),
			),
			OnboardingQuestion(
				id = "questionYourExperience",
				questionText = "What have you tried so far – and how well has it worked for you?",
				isAnswered = false,
				answerOptions = listOf(
					FreeTextAnswerOption(
						id = "questionYourExperienceFreeText",
						title = "Your experience so far",
						userProvidedValue = null,
					),
				),
			),
		),
	)

/**
 * Six questions, so six pages. The first question is single-choice over four choices, because
 * minSelection = maxSelection = 1. The second question puts two integer range inputs, light and
 * intensive training, on the same page, each bounded 0 to 7 days per week. The last four questions
 * have empty answerOptions lists, so within this data they carry only question text. Their ids
 * differ from the goal chapter's similarly worded questions, for example questionCurrentWeight
 * versus questionUserCurrentWeight.
 */
fun mockPhysicalProfileChapter(): OnboardingChapter =
	OnboardingChapter(
		id = ONBOARDING_CHAPTER_ID_PHYSICAL_PROFILE,
		title = "Physical Profile",
		infoText = "Some longer text about your physical profile...",
		questions = listOf(
			OnboardingQuestion(
				id = "questionUserWhichAppliesToYou",
				questionText = "Which applies to you?",
				isAnswered = false,
				answerOptions = listOf(
					ChoiceAnswerOption(
						id = "answerUserWhichAppliesToYouSingle",
						title = "Select one option",
						choices = listOf(
							OnboardingChoice("choiceFemale", value = "Female"),
							OnboardingChoice("choiceMale", value = "Male"),
							OnboardingChoice("choiceDivers", value = "Divers"),
							OnboardingChoice("choiceNoAnswer", value = "I don't want to specify"),
						),
						minSelection = 1,
						maxSelection = 1,
						userProvidedValues = emptyList(),
					),
				),
			),
			OnboardingQuestion(
				id = "questionUserExerciseFrequency",
				questionText = "How often do you exercise?",
				isAnswered = false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerLightTrainingDays",
						title = "Light training",
						min = 0,
						max = 7,
						unit = "days/week",
						inputType = InputType.INTEGER,
						userProvidedValue = null,
					),
					RangeAnswerOption(
						id = "answerIntensiveTrainingDays",
						title = "Intensive training",
						min = 0,
						max = 7,
						unit = "days/week",
						inputType = InputType.INTEGER,
						userProvidedValue = null,
					),
				),
			),
			OnboardingQuestion(
				id = "questionCurrentWeight",
				questionText = "What is your current weight?",
				isAnswered = false,
				answerOptions = emptyList(),
			),
			OnboardingQuestion(
				id = "questionTargetWeight",
				questionText = "What is your desired weight?",
				isAnswered = false,
				answerOptions = emptyList(),
			),
			OnboardingQuestion(
				id = "questionBirthday",
				questionText = "What is your birthday?",
				isAnswered = false,
				answerOptions = emptyList(),
			),
			OnboardingQuestion(
				id = "questionHeight",
				questionText = "What is your height?",
				isAnswered = false,
				answerOptions = emptyList(),
			),
		),
	)

/**
 * One question, so one page. toProgress gives pageCount 1 and clamps any page index to 0, so
 * toProgressFractions fills this chapter to (0 + 1) / 1 = 1 as soon as it is the active chapter.
 * That single page holds four integer range inputs, one for adults and three for age bands of
 * children, each bounded 0 to 10 with unit piece.
 */
fun mockFoodPreferencesChapter(): OnboardingChapter =
	OnboardingChapter(
		id = ONBOARDING_CHAPTER_ID_FOOD_PREFERENCES,
		title = "Food Preferences",
		infoText = "Some longer text about your household...",
		questions = listOf(
			OnboardingQuestion(
				id = "questionUserHousehold",
				questionText = "Who else lives in your household?",
				isAnswered = false,
				answerOptions = listOf(
					RangeAnswerOption(
						id = "answerAdults",
						title = "Adults",
						min = 0,
						max = 10,
						unit = "piece",
						inputType = InputType.INTEGER,
						userProvidedValue = null,
					),
					RangeAnswerOption(
						id = "answerInfant0To1Years",
						title = "Infant 0-1 years",
						min = 0,
						max = 10,
						unit = "piece",
						inputType = InputType.INTEGER,
						userProvidedValue = null,
					),
					RangeAnswerOption(
						id = "answerChild1To9Years",
						title = "Child 1-9 years",
						min = 0,
						max = 10,
						unit = "piece",
						inputType = InputType.INTEGER,
						userProvidedValue = null,
					),
					RangeAnswerOption(
						id = "answerTeenager10PlusYears",
						title = "Teenager 10+ years",
						min = 0,
						max = 10,
						unit = "piece",
						inputType = InputType.INTEGER,
						userProvidedValue = null,
					),
				),
			),
		),
	)
