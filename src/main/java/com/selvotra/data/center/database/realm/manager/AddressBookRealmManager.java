/*
 * Stores, searches, updates and deletes address book contacts in the default Realm, keyed by the
 * pair of uid and owner. Each public method opens a Realm instance on the calling thread, runs its
 * work in an asynchronous Realm transaction, and fills a result array or list from inside that
 * transaction. The success or error lambda then passes the result to a matching private helper,
 * which closes that Realm instance and calls the caller's callback. An error rolls back the whole
 * transaction and reports false with a null result, so a batch is written completely or not at
 * all.
 */
package com.selvotra.data.center.database.realm.manager;

import android.util.Log;

import com.annimon.stream.Stream;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.address.book.utils.AddressBookEntityHelper;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class AddressBookRealmManager {
	
	private static final String TAG = AddressBookRealmManager.class.getSimpleName();
	
	/**
	 * Separator put between each log message and its elapsed-time figure.
	 */
	private static final String PADDING_STR = "===";

	/**
	 * Volatile, so the double-checked locking in getInstance never hands out a half-built instance
	 * to another thread.
	 */
	private static volatile AddressBookRealmManager sInstance;

	/**
	 * The manager keeps no per-instance state, so the single shared instance may be used from any
	 * caller.
	 */
	public static AddressBookRealmManager getInstance() {
		if (sInstance == null) {
			synchronized (AddressBookRealmManager.class) {
				if (sInstance == null) {
					sInstance = new AddressBookRealmManager();
				}
			}
		}
		return sInstance;
	}

	private AddressBookRealmManager() {
	}

	public interface InsertSingleCallback {
		void onInsert(boolean success, AddressBookEntity entity);
	}

	/**
	 * Inserts one contact unless a record with the same uid and owner already exists, in which
	 * case the stored record is reported and left unchanged.
	 */
	public void insertAsync(RealmAddressBookEntity realmAddressBookEntity, InsertSingleCallback callback) {
		long startTime = System.nanoTime();
		Realm realm = Realm.getDefaultInstance();
		// A one-slot array lets the transaction lambda hand its result to the success lambda,
		// since captured locals must be effectively final.
		AddressBookEntity[] addressBookEntity = new AddressBookEntity[1];
		// The transaction lambda runs on a Realm background thread; the success and error lambdas
		// run afterwards on the calling thread, so they read the filled slot only after it is
		// written.
		realm.executeTransactionAsync(innerRealm -> {
			RealmAddressBookEntity likeRealmAddressBookEntity = new RealmAddressBookEntity();
			likeRealmAddressBookEntity.setUid(realmAddressBookEntity.getUid());
			likeRealmAddressBookEntity.setOwner(realmAddressBookEntity.getOwner());
			// Equality lookup on uid and owner; a blank uid or owner adds no condition, so the
			// lookup then matches on the other field alone, or matches any record if both are
			// blank.
			RealmAddressBookEntity newRealmAddressBookEntity = generateRealmQuery(innerRealm, likeRealmAddressBookEntity, false).findFirst();
			if (newRealmAddressBookEntity != null) {
				// Elapsed time is whole seconds, truncated: 1,500,000,000 ns divided by
				// 1,000,000,000 logs 1, and anything under one second logs 0.
				Log.w(TAG, "insertAsync exist already：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
				addressBookEntity[0] = AddressBookEntityHelper.generateAddressBookEntity(newRealmAddressBookEntity);
			} else {
				// The caller's unmanaged object is copied in, and the result is built from that
				// same unmanaged object rather than from the managed copy.
				innerRealm.copyToRealm(realmAddressBookEntity);
				addressBookEntity[0] = AddressBookEntityHelper.generateAddressBookEntity(realmAddressBookEntity);
			}
		}, () -> {
			Log.d(TAG, "insertAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			// Success with an existing record still reports true, so the caller cannot tell an
			// insert from a match.
			callbackInsertResult(realm, callback, true, addressBookEntity[0]);
		}, (t) -> {
			Log.d(TAG, "insertAsync onError：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			t.printStackTrace();
			callbackInsertResult(realm, callback, false, null);
		});
	}

	/**
	 * Closes the Realm opened by the public method before the callback runs, so every path through
	 * that method releases its instance exactly once.
	 */
	private void callbackInsertResult(Realm realm, InsertSingleCallback callback, boolean success, AddressBookEntity addressBookEntities) {
		realm.close();
		if (callback != null) {
			callback.onInsert(success, addressBookEntities);
		}
	}

	public interface InsertAllCallback {
		void onInsert(boolean success, List<AddressBookEntity> addressBookEntities);
	}

	/**
	 * Batch form of insertAsync: each entry is looked up and inserted only if missing, all in one
	 * transaction.
	 */
	public void insertAllAsync(List<RealmAddressBookEntity> realmAddressBookEntityList, InsertAllCallback callback) {
		long startTime = System.nanoTime();
		Realm realm = Realm.getDefaultInstance();
		// Filled in input order, one entry per input element, holding either the stored record or
		// the newly inserted one.
		List<AddressBookEntity> resultList = new ArrayList<>();
		realm.executeTransactionAsync(innerRealm -> Stream.of(realmAddressBookEntityList).forEach(realmAddressBookEntity -> {
			RealmAddressBookEntity likeRealmAddressBookEntity = new RealmAddressBookEntity();
			likeRealmAddressBookEntity.setUid(realmAddressBookEntity.getUid());
			likeRealmAddressBookEntity.setOwner(realmAddressBookEntity.getOwner());
			RealmAddressBookEntity newRealmAddressBookEntity = generateRealmQuery(innerRealm, likeRealmAddressBookEntity, false).findFirst();
			if (newRealmAddressBookEntity != null) {
				Log.w(TAG, "insertAllAsync exist already：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
				Log.w(TAG, "insertAllAsync exist already：" + "uid=" + realmAddressBookEntity.getUid());
				resultList.add(AddressBookEntityHelper.generateAddressBookEntity(newRealmAddressBookEntity));
			} else {
				innerRealm.copyToRealm(realmAddressBookEntity);
				resultList.add(AddressBookEntityHelper.generateAddressBookEntity(realmAddressBookEntity));
			}
		}), () -> {
			Log.d(TAG, "insertAllAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			callbackInsertResult(realm, callback, true, resultList);
		}, (t) -> {
			Log.d(TAG, "insertAllAsync onError：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			t.printStackTrace();
			callbackInsertResult(realm, callback, false, null);
		});
	}

	private void callbackInsertResult(Realm realm, InsertAllCallback callback, boolean success, List<AddressBookEntity> addressBookEntities) {
		realm.close();
		if (callback != null) {
			callback.onInsert(success, addressBookEntities);
		}
	}

	public interface InsertOrUpdateCallback {
		void onInsert(boolean success, List<AddressBookEntity> addressBookEntities);
	}

	/**
	 * Upsert: an existing match has its fields overwritten, and a missing one is inserted, all in
	 * one transaction.
	 */
	public void insertOrUpdateAsync(List<RealmAddressBookEntity> realmAddressBookEntityList, InsertOrUpdateCallback callback) {
		long startTime = System.nanoTime();
		Realm realm = Realm.getDefaultInstance();
		List<AddressBookEntity> resultList = new ArrayList<>();
		realm.executeTransactionAsync(innerRealm -> Stream.of(realmAddressBookEntityList).forEach(realmAddressBookEntity -> {
			RealmAddressBookEntity likeRealmAddressBookEntity = new RealmAddressBookEntity();
			likeRealmAddressBookEntity.setUid(realmAddressBookEntity.getUid());
			likeRealmAddressBookEntity.setOwner(realmAddressBookEntity.getOwner());
			RealmAddressBookEntity newRealmAddressBookEntity = generateRealmQuery(innerRealm, likeRealmAddressBookEntity, false).findFirst();
			if (newRealmAddressBookEntity != null) {
				Log.w(TAG, "insertOrUpdateAsync exist already：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
				// Each of these fields is copied as given, so a null or blank value in the input
				// replaces the stored value; updateAllAsync instead keeps stored values for blank
				// inputs.
				newRealmAddressBookEntity.setRemark(realmAddressBookEntity.getRemark());
				newRealmAddressBookEntity.setName(realmAddressBookEntity.getName());
				newRealmAddressBookEntity.setHeadUrl(realmAddressBookEntity.getHeadUrl());
				newRealmAddressBookEntity.setColor(realmAddressBookEntity.getColor());
				newRealmAddressBookEntity.setIdoId(realmAddressBookEntity.getIdoId());
				newRealmAddressBookEntity.setPhone(realmAddressBookEntity.getPhone());
				newRealmAddressBookEntity.setState(realmAddressBookEntity.getState());
				newRealmAddressBookEntity.setOnBlacklist(realmAddressBookEntity.getOnBlacklist());
				resultList.add(AddressBookEntityHelper.generateAddressBookEntity(newRealmAddressBookEntity));
			} else {
				innerRealm.copyToRealm(realmAddressBookEntity);
				resultList.add(AddressBookEntityHelper.generateAddressBookEntity(realmAddressBookEntity));
			}
		}), () -> {
			Log.d(TAG, "insertOrUpdateAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			callbackInsertOrUpdateResult(realm, callback, true, resultList);
		}, (t) -> {
			Log.d(TAG, "insertOrUpdateAsync onError：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			t.printStackTrace();
			callbackInsertOrUpdateResult(realm, callback, false, null);
		});
	}

	private void callbackInsertOrUpdateResult(Realm realm, InsertOrUpdateCallback callback, boolean success, List<AddressBookEntity> addressBookEntities) {
		realm.close();
		if (callback != null) {
			callback.onInsert(success, addressBookEntities);
		}
	}

	public interface FindAllCallback {
		void onFindAll(boolean success, List<AddressBookEntity> addressBookEntities);
	}

	/**
	 * Searches by owner and name and delivers detached copies; fuzzy selects a case-insensitive
	 * contains match on name, while owner always needs an exact match.
	 */
	public void findAllAsync(String owner, String name, long limit, boolean fuzzy, FindAllCallback callback) {
		long startTime = System.nanoTime();
		Realm realm = Realm.getDefaultInstance();
		List<AddressBookEntity> resultList = new ArrayList<>();
		realm.executeTransactionAsync(innerRealm -> {
			// copyFromRealm detaches the results so they stay readable after the transaction ends
			// and the Realm closes.
			List<RealmAddressBookEntity> copyResultList = innerRealm.copyFromRealm(generateRealmQuery(innerRealm, owner, name, limit, fuzzy).findAll());
			// No match gives an empty list with success true, not a null list.
			if (ObjectUtils.isNotEmpty(copyResultList)) {
				Stream.of(copyResultList).forEach(realmAddressBookEntity -> resultList.add(AddressBookEntityHelper.generateAddressBookEntity(realmAddressBookEntity)));
			}
		}, () -> {
			Log.d(TAG, "findAllAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			callbackFindAllResult(realm, callback, true, resultList);
		}, (t) -> {
			Log.d(TAG, "findAllAsync onError：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			t.printStackTrace();
			callbackFindAllResult(realm, callback, false, null);
		});
	}

	private void callbackFindAllResult(Realm realm, FindAllCallback callback, boolean success, List<AddressBookEntity> addressBookEntities) {
		realm.close();
		if (callback != null) {
			callback.onFindAll(success, addressBookEntities);
		}
	}

	/**
	 * Builds a query on uid and owner; convertEqualToSql selects a contains match instead of equality.
	 */
	private RealmQuery<RealmAddressBookEntity> generateRealmQuery(Realm innerRealm, RealmAddressBookEntity realmAddressBookEntity, boolean convertEqualToSql) {
		RealmQuery<RealmAddressBookEntity> realmQuery = innerRealm.where(RealmAddressBookEntity.class);
		// Blank here means null, empty or whitespace, per the utility's usual contract; such a
		// value contributes no condition at all.
		if (!StringUtils.isBlank(realmAddressBookEntity.getUid())) {
			// Every caller shown passes false, so the lookups use exact equality.
			if (convertEqualToSql) {
				realmQuery = realmQuery.contains("uid", realmAddressBookEntity.getUid());//模糊 用户id字段
			} else {
				realmQuery = realmQuery.equalTo("uid", realmAddressBookEntity.getUid());
			}
		}
		if (!StringUtils.isBlank(realmAddressBookEntity.getOwner())) {
			if (convertEqualToSql) {
				realmQuery = realmQuery.contains("owner", realmAddressBookEntity.getOwner());
			} else {
				realmQuery = realmQuery.equalTo("owner", realmAddressBookEntity.getOwner());
			}
		}
		return realmQuery;
	}

	/**
	 * Builds a query on owner and a case-insensitive name match; a positive limit caps the result count.
	 */
	private RealmQuery<RealmAddressBookEntity> generateRealmQuery(Realm innerRealm, String owner, String name, long limit, boolean convertEqualToSql) {
		RealmQuery<RealmAddressBookEntity> realmQuery = innerRealm.where(RealmAddressBookEntity.class);
		if (!StringUtils.isBlank(owner)) {
			realmQuery = realmQuery.equalTo("owner", owner);
		}
		if (!StringUtils.isBlank(name)) {
			if (convertEqualToSql) {
				realmQuery = realmQuery.contains("name", name, Case.INSENSITIVE);
			} else {
				realmQuery = realmQuery.equalTo("name", name, Case.INSENSITIVE);
			}
		}
		// A limit of 0 or below leaves the result uncapped; a limit of 20 returns at most 20
		// records.
		if (limit > 0) {
			realmQuery = realmQuery.limit(limit);
		}
		return realmQuery;
	}

	public interface UpdateSingleCallback {
		void onUpdate(boolean success, AddressBookEntity entity);
	}

	/**
	 * Changes only name, remark, head URL and colour of an existing contact, and only for
	 * non-blank input values; it never inserts.
	 */
	public void updateAsync(RealmAddressBookEntity targetRealmAddressBookEntity, UpdateSingleCallback callback) {
		Log.i(TAG, "updateAsync: id=" + targetRealmAddressBookEntity.getUid());
		long startTime = System.nanoTime();
		Realm realm = Realm.getDefaultInstance();
		AddressBookEntity[] addressBookEntity = new AddressBookEntity[1];
		realm.executeTransactionAsync(innerRealm -> {
			RealmAddressBookEntity likeRealmAddressBookEntity = new RealmAddressBookEntity();
			likeRealmAddressBookEntity.setUid(targetRealmAddressBookEntity.getUid());
			likeRealmAddressBookEntity.setOwner(targetRealmAddressBookEntity.getOwner());
			// A blank uid would add no uid condition and match any contact of the owner, so it matches none.
			RealmAddressBookEntity realmAddressBookEntity = StringUtils.isBlank(targetRealmAddressBookEntity.getUid()) ? null
					: generateRealmQuery(innerRealm, likeRealmAddressBookEntity, false).findFirst();
			// Logged seconds since the method started, including the time spent queued before the
			// transaction began.
			Log.d(TAG, "updateAsync SearchTime：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			// No match leaves the slot null, so the callback then receives success true with a
			// null entity.
			if (realmAddressBookEntity != null) {
				if (!StringUtils.isBlank(targetRealmAddressBookEntity.getName())) {
					realmAddressBookEntity.setName(targetRealmAddressBookEntity.getName());
				}

				if (!StringUtils.isBlank(targetRealmAddressBookEntity.getRemark())) {
					realmAddressBookEntity.setRemark(targetRealmAddressBookEntity.getRemark());
				}

				if (!StringUtils.isBlank(targetRealmAddressBookEntity.getHeadUrl())) {
					realmAddressBookEntity.setHeadUrl(targetRealmAddressBookEntity.getHeadUrl());
				}

				if (!StringUtils.isBlank(targetRealmAddressBookEntity.getColor())) {
					realmAddressBookEntity.setColor(targetRealmAddressBookEntity.getColor());
				}
				// Built after the setters so the reported entity reflects the new values.
				addressBookEntity[0] = AddressBookEntityHelper.generateAddressBookEntity(realmAddressBookEntity);
			}
		}, () -> {
			Log.d(TAG, "updateAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			// Reports true even when no record was found; the null entity distinguishes that case.
			callbackUpdateResult(realm, callback, true, addressBookEntity[0]);
		}, (t) -> {
			Log.d(TAG, "updateAsync onError：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			t.printStackTrace();
			callbackUpdateResult(realm, callback, false, null);
		});
	}

	private void callbackUpdateResult(Realm realm, UpdateSingleCallback callback, boolean success, AddressBookEntity entity) {
		realm.close();
		if (callback != null) {
			callback.onUpdate(success, entity);
		}
	}

	public interface UpdateAllCallback {
		void onUpdate(boolean success, List<AddressBookEntity> addressBookEntities);
	}

	/**
	 * Updates matches field by field and inserts entries that have no match, in one transaction.
	 */
	public void updateAllAsync(List<RealmAddressBookEntity> targetRealmAddressBookEntityList, UpdateAllCallback callback) {
		long startTime = System.nanoTime();
		Realm realm = Realm.getDefaultInstance();
		List<AddressBookEntity> resultList = new ArrayList<>();
		realm.executeTransactionAsync(innerRealm -> Stream.of(targetRealmAddressBookEntityList).forEach(targetRealmAddressBookEntityEntity -> {
			RealmAddressBookEntity likeRealmAddressBookEntity = new RealmAddressBookEntity();
			likeRealmAddressBookEntity.setUid(targetRealmAddressBookEntityEntity.getUid());
			likeRealmAddressBookEntity.setOwner(targetRealmAddressBookEntityEntity.getOwner());

			// Unlike updateAsync, a blank uid here is not rejected, so the lookup falls back to
			// owner alone and may update whichever of that owner's contacts comes first.
			RealmAddressBookEntity realmAddressBookEntity = generateRealmQuery(innerRealm, likeRealmAddressBookEntity, false).findFirst();
			Log.d(TAG, "updateAllAsync SearchTime：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			if (realmAddressBookEntity != null) {
				Log.w(TAG, "updateAllAsync exist already：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
				Log.w(TAG, "updateAllAsync exist already：" + "uid=" + targetRealmAddressBookEntityEntity.getUid());
				// Blank input values keep the stored value for these seven string fields.
				if (!StringUtils.isBlank(targetRealmAddressBookEntityEntity.getRemark())) {
					realmAddressBookEntity.setRemark(targetRealmAddressBookEntityEntity.getRemark());
				}
				if (!StringUtils.isBlank(targetRealmAddressBookEntityEntity.getName())) {
					realmAddressBookEntity.setName(targetRealmAddressBookEntityEntity.getName());
				}
				if (!StringUtils.isBlank(targetRealmAddressBookEntityEntity.getHeadUrl())) {
					realmAddressBookEntity.setHeadUrl(targetRealmAddressBookEntityEntity.getHeadUrl());
				}
				if (!StringUtils.isBlank(targetRealmAddressBookEntityEntity.getColor())) {
					realmAddressBookEntity.setColor(targetRealmAddressBookEntityEntity.getColor());
				}
				if (!StringUtils.isBlank(targetRealmAddressBookEntityEntity.getIdoId())) {
					realmAddressBookEntity.setIdoId(targetRealmAddressBookEntityEntity.getIdoId());
				}
				if (!StringUtils.isBlank(targetRealmAddressBookEntityEntity.getPhone())) {
					realmAddressBookEntity.setPhone(targetRealmAddressBookEntityEntity.getPhone());
				}
				if (!StringUtils.isBlank(targetRealmAddressBookEntityEntity.getState())) {
					realmAddressBookEntity.setState(targetRealmAddressBookEntityEntity.getState());
				}
				// The blacklist flag is always copied, since it has no blank state to skip.
				realmAddressBookEntity.setOnBlacklist(targetRealmAddressBookEntityEntity.getOnBlacklist());
				resultList.add(AddressBookEntityHelper.generateAddressBookEntity(realmAddressBookEntity));
			} else {
				// The unmatched input is inserted whole, including any blank fields it carries.
				innerRealm.copyToRealm(targetRealmAddressBookEntityEntity);
				resultList.add(AddressBookEntityHelper.generateAddressBookEntity(targetRealmAddressBookEntityEntity));
			}
		}), () -> {
			Log.d(TAG, "updateAllAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			// Resolves to the list overload of callbackUpdateResult by the callback's type.
			callbackUpdateResult(realm, callback, true, resultList);
		}, (t) -> {
			Log.d(TAG, "updateAllAsync onError：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			t.printStackTrace();
			callbackUpdateResult(realm, callback, false, null);
		});
	}

	private void callbackUpdateResult(Realm realm, UpdateAllCallback callback, boolean success, List<AddressBookEntity> addressBookEntities) {
		realm.close();
		if (callback != null) {
			callback.onUpdate(success, addressBookEntities);
		}
	}

	public interface DeleteAllCallback {
		void onDelete(boolean success, List<AddressBookEntity> addressBookEntities);
	}

	/**
	 * Deletes the contacts whose uid is in idList and whose owner matches, and reports the removed
	 * records.
	 */
	public void deleteAsync(List<String> idList, String owner, DeleteAllCallback callback) {
		Log.i(TAG, "deleteAsync: idList=" + idList + " owner=" + owner);
		long startTime = System.nanoTime();
		Realm realm = Realm.getDefaultInstance();
		// Sized for the best case; only records actually found and deleted are added, so missing
		// or blank ids simply shrink the result.
		List<AddressBookEntity> addressBookEntityList = new ArrayList<>(idList.size());
		realm.executeTransactionAsync(innerRealm -> Stream.of(idList).forEach(likeEntityId -> {
			// A blank id would leave only the owner condition, so it is skipped.
			if (StringUtils.isBlank(likeEntityId)) {
				return;
			}
			RealmAddressBookEntity likeRealmAddressBookEntity = new RealmAddressBookEntity();
			likeRealmAddressBookEntity.setUid(likeEntityId);
			likeRealmAddressBookEntity.setOwner(owner);
			// A blank owner adds no owner condition, so the first record with that uid is deleted,
			// whoever owns it.
			RealmAddressBookEntity realmAddressBookEntity = generateRealmQuery(innerRealm, likeRealmAddressBookEntity, false).findFirst();
			Log.d(TAG, "deleteAsync SearchTime：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			if (realmAddressBookEntity != null) {
				// Converted before deletion because a managed object can no longer be read once it
				// is removed from the Realm.
				addressBookEntityList.add(AddressBookEntityHelper.generateAddressBookEntity(realmAddressBookEntity));
				realmAddressBookEntity.deleteFromRealm();
			}
		}), () -> {
			Log.d(TAG, "deleteAsync onSuccess：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			// An empty list with success true means none of the ids matched.
			callbackDeleteResult(realm, callback, true, addressBookEntityList);
		}, (t) -> {
			Log.d(TAG, "deleteAsync onError：" + PADDING_STR + (System.nanoTime() - startTime) / (1000 * 1000 * 1000L));
			t.printStackTrace();
			callbackDeleteResult(realm, callback, false, null);
		});
	}

	private void callbackDeleteResult(Realm realm, DeleteAllCallback callback, boolean success, List<AddressBookEntity> addressBookEntities) {
		realm.close();
		if (callback != null) {
			callback.onDelete(success, addressBookEntities);
		}
	}

}
